// Stand-in for Minecraft's EntityRendererProvider: makes the renderer of an entity type.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {

    EntityRenderer<T> m_174009_(Context context);

    /** What a renderer is made with; the stand-in draws nothing, so it holds nothing. */
    class Context {
    }
}

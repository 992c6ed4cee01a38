// Stand-in for Minecraft's ZombieRenderer: the vanilla zombie texture at normal size; generic so that a subclass naming it raw overrides scale() with a LivingEntity.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieRenderer<T extends Zombie> extends LivingEntityRenderer<T> {

    private static final ResourceLocation ZOMBIE = new ResourceLocation("textures/entity/zombie/zombie.png");

    public ZombieRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return ZOMBIE;
    }
}

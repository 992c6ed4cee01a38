// Stand-in for Minecraft's GhastRenderer: the vanilla ghast texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Ghast;

public class GhastRenderer extends LivingEntityRenderer<Ghast> {

    private static final ResourceLocation GHAST = new ResourceLocation("textures/entity/ghast/ghast.png");

    public GhastRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Ghast entity) {
        // Fixed; Minecraft's uses the shooting texture while the ghast charges.
        return GHAST;
    }
}

// Stand-in for Minecraft's GhastRenderer: the vanilla ghast texture, drawn 4.5 times larger.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Ghast;

public class GhastRenderer extends MobRenderer<Ghast> {

    private static final ResourceLocation GHAST = new ResourceLocation("textures/entity/ghast/ghast.png");

    public GhastRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Ghast entity) {
        return GHAST;
    }

    @Override
    protected void m_7546_(Ghast entity, PoseStack poseStack, float partialTick) {
        poseStack.m_85841_(4.5F, 4.5F, 4.5F);
    }
}

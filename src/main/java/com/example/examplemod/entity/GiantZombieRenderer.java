package com.example.examplemod.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.world.entity.monster.Zombie;

/**
 * Render del zombi gigante.
 * Hace que se vea grande.
 */
public class GiantZombieRenderer extends ZombieRenderer {

    public GiantZombieRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * This is not an override and is only reached through m_7546_ below.
     */
    protected void scale(Zombie entity, PoseStack poseStack, float partialTickTime) {
        float scale = 3.5F;
        poseStack.m_85841_(scale, scale, scale);
        // The 3.5 scale is applied first, so any scale the parent adds multiplies with it.
        super.m_7546_(entity, poseStack, partialTickTime);
    }

    @Override
    protected void m_7546_(Zombie entity, PoseStack stack, float partialTicks) {
        // The parent fixes the entity type to Zombie, so that is what this override takes.
        this.scale(entity, stack, partialTicks);
    }
}

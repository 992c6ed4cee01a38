// Stand-in for Minecraft's LivingEntityRenderer: scale() sets the model's size before it is drawn; none by default.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity> extends EntityRenderer<T> {

    protected LivingEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }
}

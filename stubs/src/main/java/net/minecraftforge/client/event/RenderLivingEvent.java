// Stand-in for Forge's RenderLivingEvent: Pre is posted before a living entity is drawn.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderLivingEvent<T extends LivingEntity, M> extends Event {

    private final LivingEntity entity;
    private final PoseStack poseStack;

    protected RenderLivingEvent(LivingEntity entity, PoseStack poseStack) {
        this.entity = entity;
        this.poseStack = poseStack;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public static class Pre<T extends LivingEntity, M> extends RenderLivingEvent<T, M> {

        /**
         * The renderer is dropped, so this event has no getRenderer, unlike Forge's.
         */
        public Pre(LivingEntity entity, LivingEntityRenderer<T> renderer, PoseStack poseStack) {
            super(entity, poseStack);
        }
    }
}

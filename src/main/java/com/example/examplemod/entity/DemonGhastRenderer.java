/*
 * Ghast renderer that picks a texture by game day: at day 25 or later every ghast uses the mod's
 * demon texture, below that the vanilla ghast path, so for example day 24 still gives the normal
 * texture.
 */
package com.example.examplemod.entity;

import com.example.examplemod.HardcoreExtremo;
import com.example.examplemod.handlers.DayManager;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.GhastRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Ghast;

public class DemonGhastRenderer extends GhastRenderer {

    private static final ResourceLocation NORMAL_GHAST =
            new ResourceLocation("textures/entity/ghast/ghast.png");

    private static final ResourceLocation DEMON_GHAST =
            new ResourceLocation(HardcoreExtremo.MOD_ID, "textures/entity/demon_ghast.png");

    public DemonGhastRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Ghast entity) {

        // Read on every call, not cached, so a day change shows the next time the texture is
        // requested.
        long day = DayManager.getCurrentDay();

        if (day >= 25) {
            return DEMON_GHAST;
        }

        return NORMAL_GHAST;
    }
}

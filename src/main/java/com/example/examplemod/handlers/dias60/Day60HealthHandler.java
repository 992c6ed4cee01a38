/*
 * From day 60 on, each player keeps one additive -8 modifier on the f_22276_ attribute, identified
 * by a fixed UUID. Before day 60 the modifier is taken off. The check runs on every END-phase
 * player tick where m_5776_ is false, and health is then clamped to the new maximum.
 */
package com.example.examplemod.handlers.dias60;

import com.example.examplemod.handlers.DayManager;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Day60HealthHandler {

    /**
     * Presence is tested with m_22111_ and removal is done with m_22120_, both by this id, so it
     * must stay constant for later ticks to find the modifier.
     */
    private static final UUID HEALTH_UUID = UUID.fromString("223e4567-e89b-12d3-a456-426614174000");

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Only operate on the server side and END tick for stable attribute changes
        if (e.phase != TickEvent.Phase.END) return;
        if (e.player.f_19853_.m_5776_()) return;

        Player p = e.player;

        // A fresh instance is built every tick, but it is only added when no modifier with
        // HEALTH_UUID is present.
        AttributeModifier mod = new AttributeModifier(
                HEALTH_UUID,
                "day60_health_reduce",
                -8,
                AttributeModifier.Operation.ADDITION
        );

        // The day is read every tick, so if it drops below 60 the modifier is removed on the next
        // END tick.
        if (DayManager.getCurrentDay() >= 60) {
            // Apply -8 health modifier (-4 hearts) if not already applied
            if (p.m_21051_(Attributes.f_22276_) != null && p.m_21051_(Attributes.f_22276_).m_22111_(HEALTH_UUID) == null) {
                p.m_21051_(Attributes.f_22276_).m_22125_(mod);
            }
        } else {
            // Remove the modifier before day 60
            if (p.m_21051_(Attributes.f_22276_) != null && p.m_21051_(Attributes.f_22276_).m_22111_(HEALTH_UUID) != null) {
                p.m_21051_(Attributes.f_22276_).m_22120_(HEALTH_UUID);
            }
        }

        // ensure current health doesn't exceed new max
        if (p.m_21223_() > p.m_21233_()) {
            // This runs in both branches: with values 20 and 12, for example, m_21223_ is set down
            // to 12.
            p.m_21153_(p.m_21233_());
        }
    }
}

/*
 * From day 30 onward, on each server player tick, every Ender Dragon within 128 blocks of that
 * player is given the name "Dragona Extrema".
 */
package com.example.examplemod.handlers.dias30_39;

import com.example.examplemod.handlers.DayManager;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Day30MobHandler {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (DayManager.getCurrentDay() < 30) return;

        if (event.player.f_19853_.m_5776_()) return; // Client side

        // Names every Ender Dragon within 128 blocks of the player
        Level world = event.player.f_19853_;
        // The search box is the player's bounding box grown by 128 on every side; the name is set
        // again on each tick, and there is no upper day bound.
        for (Entity entity : world.m_45933_(event.player, event.player.m_142469_().m_82400_(128.0))) {
            if (entity.m_6095_() == EntityType.f_20565_) { // Ender Dragon
                // Rename Ender Dragon to Dragona Extrema
                entity.m_6593_(new TextComponent("§5Dragona Extrema"));
            }
        }
    }
}

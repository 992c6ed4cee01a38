/*
 * On every player tick from day 20, scans entities within 128 of the player's box and, for each
 * Phantom, calls m_33108_(17) and sets the base of its f_22276_ attribute to 40. Nothing marks a
 * phantom as handled, so the same one is reworked on each tick and once for every player near it.
 */
package com.example.examplemod.handlers.dias20_29;

import com.example.examplemod.handlers.DayManager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Day20Phantoms {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The day check comes first, so earlier days skip the entity scan entirely.
        if (DayManager.getCurrentDay() < 20) {
            return;
        }

        Player player = event.player;
        if (player.f_19853_.m_5776_()) return;

        AABB scanBox = player.m_142469_().m_82400_(128.0D);
        
        for (Entity entity : player.f_19853_.m_45933_(player, scanBox)) {
            if (entity instanceof Phantom phantom) {
                
                // 1. Tamaño 17
                phantom.m_33108_(17);
                
                // 2. Aumenta la vida
                if (phantom.m_21051_(Attributes.f_22276_) != null) {
                    phantom.m_21051_(Attributes.f_22276_).m_22100_(40.0D);
                    // Health is only lowered, never raised: 50 becomes 40, while 30 stays 30.
                    if (phantom.m_21223_() > 40.0F) {
                        phantom.m_21153_(40.0F);
                    }
                }
            }
        }
    }
}

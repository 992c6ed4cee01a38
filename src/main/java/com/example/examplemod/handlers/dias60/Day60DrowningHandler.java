package com.example.examplemod.handlers.dias60;

import com.example.examplemod.handlers.DayManager;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Day60DrowningHandler {

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {

        // END only: the event fires in both phases of each tick.
        if (event.phase != TickEvent.Phase.END || event.player.f_19853_.m_5776_()) return;
        if (DayManager.getCurrentDay() < 60) return;

        Player p = event.player;

        // Drain air much faster while submerged
        if (p.m_5842_()) {

            // Only positive air is checked, so an air value of 5 becomes -4; nothing clamps the
            // result at zero.
            if (p.m_20146_() > 0) {
                p.m_20301_(p.m_20146_() - 9);
            }
        }
    }
}

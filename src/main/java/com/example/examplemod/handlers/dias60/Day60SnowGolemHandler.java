package com.example.examplemod.handlers.dias60;

import com.example.examplemod.handlers.DayManager;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.monster.Stray;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Day60SnowGolemHandler {

    /**
     * Join also fires when entities load from saved chunks, so existing golems are swapped from
     * day 60 too.
     */
    @SubscribeEvent
    public static void onSpawn(EntityJoinWorldEvent event) {
        if (event.getWorld().m_5776_()) return;
        if (DayManager.getCurrentDay() < 60) return;

        if (!(event.getEntity() instanceof SnowGolem)) return;

        // Replace the snow golem with a stray
        Stray stray = EntityType.f_20481_.m_20615_(event.getWorld());
        // If creation fails, the golem stays.
        if (stray != null) {
            // Keep original position and rotation
            stray.m_7678_(event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity().m_146908_(), event.getEntity().m_146909_());
            // The stray is added in a server task, after this join event: the chunk may still be
            // loading while the event runs. Stray is not a SnowGolem, so its own join event passes
            // through. Canceling keeps the discarded golem out of the world.
            MinecraftServer server = event.getWorld().m_142572_();
            server.m_6937_(new TickTask(server.m_129921_(), () -> event.getWorld().m_7967_(stray)));
            event.getEntity().m_146870_();
            event.setCanceled(true);
        }
    }
}

package com.example.examplemod.handlers.dias60;

import com.example.examplemod.handlers.DayManager;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No modid or bus is given, so the annotation's defaults apply.
 */
@Mod.EventBusSubscriber
public class Day60VillagerHandler {

    @SubscribeEvent
    public static void onSpawn(EntityJoinWorldEvent event) {
        // Nothing is done when m_5776_() holds for the world, so the conversion runs on one side
        // only.
        if (event.getWorld().m_5776_()) return;

        // Solo a partir del día 60
        if (DayManager.getCurrentDay() < 60) return;

        // Si entra un Villager, lo convertimos a Vindicator
        if (event.getEntity() instanceof Villager) {

            Level world = event.getWorld();

            // Crear Vindicator
            Vindicator vind = EntityType.f_20493_.m_20615_(world);
            // If the Vindicator cannot be created, the Villager is left as it is.
            if (vind == null) return;

            // Posición Villager
            vind.m_7678_(
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    event.getEntity().m_146908_(),
                    event.getEntity().m_146909_()
            );

            // The Vindicator is added in a server task, after this join event: the chunk may still
            // be loading while the event runs.
            MinecraftServer server = world.m_142572_();
            server.m_6937_(new TickTask(server.m_129921_(), () -> world.m_7967_(vind)));

            // Eliminar Villager; cancelar lo deja fuera del mundo
            event.getEntity().m_146870_();
            event.setCanceled(true);
        }
    }
}

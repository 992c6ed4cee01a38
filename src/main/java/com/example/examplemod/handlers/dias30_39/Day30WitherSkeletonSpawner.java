package com.example.examplemod.handlers.dias30_39;

import com.example.examplemod.handlers.DayManager;

import java.util.Random;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handler para los Días 30 al 59.
 * Cualquier Monster que entra al mundo tiene un 17% de posibilidad
 * de ser reemplazado por un Wither Skeleton.
 */
@Mod.EventBusSubscriber
public class Day30WitherSkeletonSpawner {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onMobSpawn(EntityJoinWorldEvent event) {
        long currentDay = DayManager.getCurrentDay();

        // Activo del Día 30 al 59
        if (currentDay < 30 || currentDay > 59)
            return;

        // Solo en servidor
        if (event.getWorld().m_5776_())
            return;

        // Solo Monster
        if (!(event.getEntity() instanceof Monster))
            return;

        // Excluir Wither Skeletons
        if (event.getEntity() instanceof WitherSkeleton)
            return;

        // Una sola tirada por mob: el evento vuelve a llegar cada vez que su chunk se carga
        if (event.getEntity().getPersistentData().m_128471_("TiradaDia30")) return;
        event.getEntity().getPersistentData().m_128379_("TiradaDia30", true);

        // 17% de probabilidad de convertir cualquier Monster en Wither Skeleton
        int roll = RANDOM.nextInt(100);
        // nextInt(100) gives 0 to 99; values 0 to 16 pass, which is 17 of 100, or 17%.
        if (roll >= 17) {
            return;
        }

        // Crear Wither Skeleton
        WitherSkeleton witherSkeleton = EntityType.f_20497_.m_20615_(event.getEntity().f_19853_);
        // If creation fails, the original mob stays as it is.
        if (witherSkeleton == null)
            return;

        // Copiar posición y rotación del mob original
        witherSkeleton.m_7678_(
                event.getEntity().m_20185_(),
                event.getEntity().m_20186_(),
                event.getEntity().m_20189_(),
                event.getEntity().m_146908_(),
                event.getEntity().m_146909_());

        // Marcar el Wither Skeleton generado por este handler
        witherSkeleton.getPersistentData().m_128379_("overworld_spawn", true);

        // Añadir el Wither Skeleton al mundo, en una tarea del servidor: dentro del evento de
        // entrada el chunk puede estar cargándose todavía
        MinecraftServer server = event.getWorld().m_142572_();
        server.m_6937_(new TickTask(server.m_129921_(), () -> event.getWorld().m_7967_(witherSkeleton)));

        // Eliminar el mob original (el nuevo entra con la tarea de arriba); cancelar lo deja fuera del mundo
        event.getEntity().m_146870_();
        event.setCanceled(true);
    }
}

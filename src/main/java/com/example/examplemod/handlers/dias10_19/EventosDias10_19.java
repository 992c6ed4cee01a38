/*
 * Two Forge event handlers that change play from day 10, each reading the current day from
 * DayManager when its event fires. When a Spider arrives through a special spawn, a list of eight
 * endless effects is shuffled and one to three are given to it, with a persistent-data flag so
 * each spider is processed once. On days 10 to 19, a right click on a BedBlock is cancelled and
 * the player gets a message while fewer than four players are online. The two handlers share only
 * the static Random.
 */
package com.example.examplemod.handlers.dias10_19;

import com.example.examplemod.handlers.DayManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hardcoreextremo", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventosDias10_19 {

    /**
     * Collections.shuffle below uses its own default source, so this Random only picks how many
     * effects a spider gets.
     */
    private static final Random RANDOM = new Random();

    // =========================================================================
    // 1. ARAÑAS "CHALLENGER" (EFECTOS AL AZAR)
    // =========================================================================
    @SubscribeEvent
    public static void alAparecerMob(LivingSpawnEvent.SpecialSpawn event) {
        if (event.getEntity().f_19853_.m_5776_()) return;
        long diaActual = DayManager.getCurrentDay();
        // There is no upper bound here, unlike the bed handler, so spiders keep this treatment
        // from day 20 on, where EventosDias20_29 also handles SpecialSpawn spiders under a
        // different flag; a spider may then carry effects from both handlers.
        if (diaActual < 10) return;

        if (event.getEntity() instanceof Spider spider) {
            // The flag is written only after the effects are applied, so a second SpecialSpawn for
            // the same spider returns here instead of stacking more effects.
            if (spider.getPersistentData().m_128471_("EfectosDia10Aplicados")) return;

            // Each effect lasts Integer.MAX_VALUE ticks, and the third argument is the zero-based
            // amplifier, so 2 means level III and 0 means level I.
            List<MobEffectInstance> efectos = new ArrayList<>();
            efectos.add(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 2));
            efectos.add(new MobEffectInstance(MobEffects.f_19605_, Integer.MAX_VALUE, 3));
            efectos.add(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 3));
            efectos.add(new MobEffectInstance(MobEffects.f_19603_, Integer.MAX_VALUE, 3));
            efectos.add(new MobEffectInstance(MobEffects.f_19619_, Integer.MAX_VALUE, 0));
            efectos.add(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 0));
            efectos.add(new MobEffectInstance(MobEffects.f_19591_, Integer.MAX_VALUE, 0));
            efectos.add(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 2));

            Collections.shuffle(efectos);
            int cantidadEfectos = RANDOM.nextInt(3) + 1; // 1, 2 o 3 efectos

            // Taking the first entries of the shuffled list gives distinct effects; for example,
            // nextInt returning 1 gives cantidadEfectos 2, so list slots 0 and 1 are applied.
            for (int i = 0; i < cantidadEfectos; i++) {
                spider.m_7292_(efectos.get(i));
            }
            // Kept in getPersistentData, the flag travels with the entity's saved data rather than
            // living in a static set here.
            spider.getPersistentData().m_128379_("EfectosDia10Aplicados", true);
        }
    }

    // =========================================================================
    // 2. BLOQUEO DE DORMIR (MÍNIMO 4 JUGADORES) - DÍAS 10-19
    // =========================================================================
    @SubscribeEvent
    public static void alDarClickACama(PlayerInteractEvent.RightClickBlock event) {
        if (event.getWorld().m_5776_()) return; // Solo en el Servidor

        long diaActual = DayManager.getCurrentDay();
        if (diaActual < 10 || diaActual > 19) return; // Solo actúa en días específicos

        BlockState estadoBloque = event.getWorld().m_8055_(event.getPos());

        // Only the clicked block decides, so the held item and whether the player sneaks are never
        // checked.
        if (estadoBloque.m_60734_() instanceof BedBlock) {
            Player player = event.getPlayer();

            if (player instanceof ServerPlayer spJugador) {
                MinecraftServer server = spJugador.m_20194_();
                // Without a server there is no player list to count, so the click goes through
                // uncancelled.
                if (server == null) return;

                // Every player online counts, the clicking one included: counting only those
                // already asleep would leave nobody able to lie down first.
                List<ServerPlayer> listaJugadores = server.m_6846_().m_11314_();
                long jugadoresConectados = listaJugadores.size();

                if (jugadoresConectados < 4) {
                    // Example: with 2 players online, the click is cancelled and the message shows
                    // "Faltan: 2".
                    long faltantes = 4 - jugadoresConectados;
                    event.setCanceled(true); // Se cancela la función de la cama
                    // faltantes is always 1 to 3 at this point, because the count is below 4 and
                    // includes the clicking player.
                    spJugador.m_5661_(new TextComponent("§c§l[DÍA 10-19] No podés acostarte. Se necesitan mínimo 4 jugadores conectados (Faltan: " + faltantes + ")."), true);
                }
            }
        }
    }
}

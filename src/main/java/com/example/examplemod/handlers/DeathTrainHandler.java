/*
 * Starts or extends a countdown whenever a player dies and shows it to everyone once a second. The
 * death handler turns the current day from DayManager into one minute per day. It passes that
 * duration to world.m_8606_, adds it to DeathTrainManager and announces it. The world tick handler
 * advances DeathTrainManager once per server tick and pushes the remaining time as an action bar
 * line.
 */
package com.example.examplemod.handlers;

import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hardcoreextremo", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DeathTrainHandler {

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player)) return;

        if (event.getEntity().f_19853_.m_5776_()) return;

        ServerLevel world = (ServerLevel) event.getEntity().f_19853_;

        long day = DayManager.getCurrentDay();
        // The cast applies to day before the multiplication, so the arithmetic is in int. Example:
        // day 5 gives 300 seconds, which is 6000 ticks at 20 ticks per second. Day 0 adds nothing,
        // but the announcement still goes out.
        int seconds = (int) day * 60;
        int ticks = seconds * 20;

        world.m_8606_(
                0,
                ticks,
                true,
                false
        );

        // The manager saves the new total right away.
        DeathTrainManager.addDeathTrainTime(ticks);

        if (world.m_142572_() != null) {
            world.m_142572_().m_6846_().m_11314_().forEach(player ->
                    player.m_6352_(
                            new TextComponent("§4☠ El Death Train ha comenzado..."),
                            player.m_142081_()
                    )
            );
        }
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.world.m_5776_()) {
            if (event.world instanceof ServerLevel level) {
                // WorldTickEvent fires for each loaded level. Keeping only the Level.f_46428_
                // level makes the countdown drop by one tick per server tick instead of once per
                // level.
                if (level.m_46472_() != Level.f_46428_) return;

                if (DeathTrainManager.isDeathTrainActive()) {
                    DeathTrainManager.tick();

                    long ticksRestantes = DeathTrainManager.getRemainingTicks();

                    // Sends once every 20 ticks. This includes the tick that reaches 0, which
                    // shows 00:00:00 before isDeathTrainActive turns false.
                    if (ticksRestantes % 20 == 0 || ticksRestantes == 0) {
                        long totalSegundos = DeathTrainManager.getRemainingSeconds();

                        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as
                        // 01:02:05.
                        long horas = totalSegundos / 3600;
                        long minutos = (totalSegundos % 3600) / 60;
                        long segundos = totalSegundos % 60;

                        String tiempoFormateado = String.format("§e§lDeath Train: §c%02d:%02d:%02d", horas, minutos, segundos);

                        TextComponent mensajeHUD = new TextComponent(tiempoFormateado);

                        for (ServerPlayer player : level.m_142572_().m_6846_().m_11314_()) {
                            // ChatType.GAME_INFO places the text in the action bar above the
                            // hotbar rather than in chat.
                            player.m_9146_(
                                    mensajeHUD,
                                    ChatType.GAME_INFO,
                                    player.m_142081_()
                            );
                        }
                    }
                }
            }
        }
    }
}

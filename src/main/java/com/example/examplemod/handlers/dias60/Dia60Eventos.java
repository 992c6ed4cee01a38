package com.example.examplemod.handlers.dias60;

import com.example.examplemod.HardcoreExtremo;
import com.example.examplemod.handlers.DayManager;

import java.util.List;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.bossevents.CustomBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge bus under the "hardcoreextremo" mod id.
 */
@Mod.EventBusSubscriber(modid = "hardcoreextremo", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Dia60Eventos {

    // La orbe empieza en 8 horas y se descuenta en cada tick
    private static final int OCHO_HORAS_TICKS = 576000; 
    
    // Instancia única de la barra para todos los jugadores del servidor
    private static CustomBossEvent barraTiempo = null;

    // ==========================================
    // CONTADOR DE LA ORBE, WITHERS Y GOLEMS
    // ==========================================
    @SubscribeEvent
    public static void controlDia60Tick(TickEvent.PlayerTickEvent event) {
        // Runs in the END phase for each player on every tick, so every counter below advances
        // once per player.
        if (event.phase == TickEvent.Phase.END && !event.player.f_19853_.m_5776_()) {
            if (event.player instanceof ServerPlayer player) {
                ServerLevel level = (ServerLevel) player.f_19853_;
                long diaActual = DayManager.getCurrentDay();

                // Everything below waits for day 60, including the orb countdown, which starts on
                // the first player tick from that day.
                if (diaActual < 60) return;

                // =========================================================
                // 1. WITHERS SOBRE EL JUGADOR (cada 72000 ticks)
                // =========================================================
                if (level.m_46467_() % 72000 == 0) {
                    // Requires m_46467_() to be a multiple of 72000, whatever the player's own
                    // tick counter is then.
                    WitherBoss wither = new WitherBoss(EntityType.f_20496_, level);

                    // Spawneamos el Wither a 2 bloques sobre tus pies.
                    wither.m_7678_(player.m_20185_(), player.m_20186_() + 2.0, player.m_20189_(), 0.0f, 0.0f);
                    level.m_7967_(wither);

                    player.m_6352_(
                        new TextComponent("§4¡Un Wither ha aparecido sobre tus bloques!"), 
                        player.m_142081_()
                    );
                }

                // =========================================================
                // 2. LOS GOLEMS DEL APOCALIPSIS (Cada 5 segundos / 100 ticks)
                // =========================================================
                if (player.f_19797_ % 100 == 0) {
                    // Radio de 40 bloques
                    AABB caja = player.m_142469_().m_82400_(40.0D);
                    
                    // Buscamos todos los Iron Golems cerca
                    List<IronGolem> golems = level.m_45976_(IronGolem.class, caja);
                    
                    // A golem within 40 blocks of two players receives these effects from both
                    // players' ticks. An amplifier of 3 means level IV.
                    for (IronGolem golem : golems) {
                        // Efectos por 10 segundos; como se renuevan cada 5 segundos, no se acaban nunca.
                        golem.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 3, false, false));
                        golem.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 3, false, false));
                        golem.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false));
                        golem.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false));
                    }
                }

                // =========================================================
                // 3. CONTADOR DE TIEMPO DE LA ORBE
                // =========================================================
                if (!player.getPersistentData().m_128441_("OrbeTiempo")) {
                    // Created once per player at 576000 = 8 h × 3600 s × 20 ticks. After that it
                    // only decreases, and only on ticks where this handler runs for that player.
                    player.getPersistentData().m_128405_("OrbeTiempo", OCHO_HORAS_TICKS);
                }
                
                int tiempoRestante = player.getPersistentData().m_128451_("OrbeTiempo");

                if (tiempoRestante > 0) {
                    // Written back on every tick, so the remaining time is kept in the player's
                    // persistent data.
                    tiempoRestante--;
                    player.getPersistentData().m_128405_("OrbeTiempo", tiempoRestante);

                    // A single bar is created lazily and shared by every player. Its progress and
                    // name show the values of whichever player was processed most recently.
                    if (barraTiempo == null) {
                        ResourceLocation idBarra = new ResourceLocation(HardcoreExtremo.MOD_ID, "orbe_timer");
                        barraTiempo = level.m_142572_().m_129901_().m_136299_(
                            idBarra,
                            new TextComponent("Tiempo para conseguir la Orbe")
                        );
                        barraTiempo.m_6451_(BossEvent.BossBarColor.PURPLE);
                        barraTiempo.m_5648_(BossEvent.BossBarOverlay.PROGRESS);
                    }

                    barraTiempo.m_6543_(player);
                    // Progreso relativo a las 8 horas completas
                    float progreso = (float) tiempoRestante / OCHO_HORAS_TICKS; 
                    // For example, 288000 ticks left gives 0.5.
                    barraTiempo.m_142711_(progreso);

                    // For example, 576000 ticks is 28800 s, shown as 08:00:00, and 71999 ticks is
                    // 3599 s, shown as 00:59:59.
                    int totalSegundos = tiempoRestante / 20;
                    int horas = totalSegundos / 3600;
                    int minutos = (totalSegundos % 3600) / 60;
                    int segundos = totalSegundos % 60;

                    barraTiempo.m_6456_(new TextComponent(String.format("§eOrbe de Vida en: §c%02d:%02d:%02d", horas, minutos, segundos)));

                } else {
                    AttributeInstance maxHealthAttr = player.m_21051_(Attributes.f_22276_);
                    // The penalty needs a maximum above 4 and applies only once because of
                    // PenalizadoOrbe. It takes away 16 but never goes below 4, so 20 becomes 4 and
                    // 30 becomes 14.
                    if (maxHealthAttr != null && maxHealthAttr.m_22115_() > 4.0D) {
                        if (!player.getPersistentData().m_128471_("PenalizadoOrbe")) {
                            maxHealthAttr.m_22100_(Math.max(4.0D, maxHealthAttr.m_22115_() - 16.0D));
                            player.getPersistentData().m_128379_("PenalizadoOrbe", true);
                            
                            if (barraTiempo != null) {
                                barraTiempo.m_6539_(player);
                            }
                        }
                    }
                }
            }
        }
    }

    // ==========================================
    // EFECTO DE LA TARTA MORTAL
    // ==========================================
    @SubscribeEvent
    public static void alComerTartaMortal(LivingEntityUseItemEvent.Finish event) {
        // Runs when a player finishes using an item.
        if (event.getEntityLiving() instanceof Player player && !player.f_19853_.m_5776_()) {
            
            long diaActual = DayManager.getCurrentDay();
            if (diaActual < 60) return;

            if (event.getItem().m_41720_() == Items.f_42687_) {
                // Efecto de nivel IV (índice 3) durante 1 tick
                player.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 1, 3, false, false));
            }
        }
    }

    // ==========================================
    // SISTEMA DE TÓTEM CON 7% DE FALLO (Con Mensaje Privado)
    // ==========================================
    @SubscribeEvent
    public static void alRecibirDañoTotem(LivingDamageEvent event) {
        if (event.getEntityLiving() instanceof Player player && !player.f_19853_.m_5776_()) {
            
            long diaActual = DayManager.getCurrentDay();
            if (diaActual < 60) return;

            // Acts only when the damage left after armour and absorption is at least the value of
            // m_21223_(); the event itself is neither cancelled nor changed here, so the held
            // totem itself saves the player unless the roll fails.
            if (event.getAmount() >= player.m_21223_()) {
                // Only the two hand slots are checked for the totem.
                boolean tieneTotem = player.m_21205_().m_41720_() == Items.f_42747_ || 
                                     player.m_21206_().m_41720_() == Items.f_42747_;

                if (tieneTotem) {
                    // The roll is from 1 to 100, so values 1..7 give exactly a 7% chance of
                    // failure.
                    int porcentajeRoll = player.f_19853_.f_46441_.nextInt(100) + 1;

                    if (porcentajeRoll <= 7) { 
                        // The numbers are for display only: 1..7 on failure, and nextInt(92) + 8
                        // gives 8..99 on success.
                        int numeroFallo = player.f_19853_.f_46441_.nextInt(7) + 1;
                        player.m_6352_(new TextComponent("§c§l¡EL TÓTEM FALLÓ! §4 Porcentaje de éxito: " + numeroFallo + "%"), player.m_142081_());
                        // Se gasta el tótem que iba a salvarlo (la mano principal primero, como el juego)
                        (player.m_21205_().m_41720_() == Items.f_42747_ ? player.m_21205_() : player.m_21206_()).m_41774_(1);
                    } else {
                        // Mensaje de éxito
                        int numeroExito = player.f_19853_.f_46441_.nextInt(92) + 8;
                        player.m_6352_(new TextComponent("§a§l¡Tótem Activado con éxito! §2Porcentaje: " + numeroExito + "%"), player.m_142081_());
                        
                        // Consume hasta 2 tótems del inventario
                        int totemsBorrados = 0;
                        // Slots are scanned from 0, and one item is taken from each of the first
                        // two matching slots found. The stacks in the hands are left to the
                        // totem that saves the player.
                        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                            ItemStack stack = player.m_150109_().m_8020_(i);
                            if (!stack.m_41619_() && stack.m_41720_() == Items.f_42747_ && stack != player.m_21205_() && stack != player.m_21206_()) {
                                stack.m_41774_(1);
                                totemsBorrados++;
                                if (totemsBorrados >= 2) break;
                            }
                        }
                    }
                }
            }
        }
    }

    // ==========================================
    // SPAWN DE CREEPERS
    // ==========================================
    @SubscribeEvent
    public static void controlSpawnCreepers(LivingSpawnEvent.SpecialSpawn event) {
        if (event.getWorld().m_5776_()) return;

        long diaActual = DayManager.getCurrentDay();
        if (diaActual < 60) return;

        if (event.getEntityLiving() instanceof Creeper) {
            // Only creepers get ALLOW, and only from day 60; the result for other entities is left
            // alone.
            event.setResult(Event.Result.ALLOW);
        }
    }
}

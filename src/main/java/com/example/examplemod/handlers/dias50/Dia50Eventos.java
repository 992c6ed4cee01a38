/*
 * Applies the day-50 rules: each handler reads DayManager.getCurrentDay() and returns early before
 * day 50, then acts on its own Forge event. The player tick buffs nearby mobs every 100 ticks,
 * extends an active Death Train once per new day through the shared static counter, sets a game
 * rule to false on every tick and clears Netherium armour damage every 20 ticks. Other handlers
 * add effects after an item use finishes, double slime health on special spawns, add poison and
 * knockback on certain hits and make polar bears explode when they die.
 */
package com.example.examplemod.handlers.dias50;

import com.example.examplemod.handlers.DayManager;
import com.example.examplemod.handlers.DeathTrainManager;
import com.example.examplemod.item.NetheriumArmorItem;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LlamaSpit;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hardcoreextremo", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Dia50Eventos {

    /**
     * The field is static, so all players and worlds share it, and it goes back to 0 whenever
     * the server restarts.
     */
    private static long ultimoResetDeathTrain = 0;
    
    @SubscribeEvent
    public static void controlDia50Tick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases; keeping only END makes the body run
        // once per player tick.
        if (event.phase == TickEvent.Phase.END && !event.player.f_19853_.m_5776_()) {
            if (event.player instanceof ServerPlayer player) {
                ServerLevel level = (ServerLevel) player.f_19853_;
                long diaActual = DayManager.getCurrentDay();
                
                // Returning here also skips the Death Train counter, so its first update happens
                // on the first tick at day 50 or later.
                if (diaActual < 50) return;

                // --- 1. PASIVAS DE COMBATE EXTREMO ---
                // Cada 5 segundos (100 ticks) para no saturar al servidor
                if (player.f_19797_ % 100 == 0) {
                    // The 64.0 value sets the search size around the player; each Mob found,
                    // except the type skipped below, is buffed.
                    AABB cajaMobs = player.m_142469_().m_82400_(64.0D);
                    // A mob near several players is found by each of them and only gets the same
                    // fixed effects applied again, so the levels never climb.
                    List<Mob> mobs = level.m_45976_(Mob.class, cajaMobs);

                    for (Mob mob : mobs) {
                        if (mob.m_6095_() == EntityType.f_20532_) continue; // No buffear a nadie real

                        // Fuerza + Velocidad + Resistencia Extrema
                        mob.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 1, false, false));
                        // Each buff lasts 200 ticks, twice the 100-tick interval, so a mob that
                        // stays in range keeps it with no gap; amplifier 1 means level II.
                        mob.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1, false, false));
                        mob.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 1, false, false));

                        // Shulkers invulnerables y Blazes masivos
                        if (mob instanceof Shulker) mob.m_20331_(true); // Invulnerable
                        // The < 200 check skips Blazes that are already at 200, so later passes
                        // don't set their health back to 200.
                        if (mob instanceof Blaze && mob.m_21233_() < 200f) {
                            AttributeInstance attr = mob.m_21051_(Attributes.f_22276_);
                            // The attribute lookup can return null, so the health is set without
                            // touching the attribute in that case.
                            if(attr != null) attr.m_22100_(200.0D);
                            mob.m_21153_(200f);
                        }
                        if (mob instanceof Phantom) {
                            mob.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 200, 0, false, false));
                            mob.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 1, false, false));
                        }
                        if (mob instanceof Vex) {
                            // This runs after the general level II buff of the same effect, so
                            // Vexes end up with level III for 200 ticks.
                            mob.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 2, false, false));
                        }
                    }
                }
                
                // --- 2. DEATH TRAIN MÁS LENTO ---
                if (diaActual > ultimoResetDeathTrain) {
                    // Storing the day means the 36000-tick extension happens once per new day
                    // number, not once per tick. A jump from 0 straight to 50 adds it once.
                    ultimoResetDeathTrain = diaActual;
                    // Extendemos el Death Train en curso 30 min (36000 ticks) una vez por día
                    if (DeathTrainManager.isDeathTrainActive()) DeathTrainManager.addDeathTrainTime(36000);
                }

                // --- 3. REALM CORRUPTO ---
                // ASEGURARSE QUE NO REGENERE NATURALMENTE EN HARDCORE
                level.m_46469_().m_46170_(GameRules.f_46139_).m_46246_(false, level.m_142572_());
                
                // --- 4. ARMADURA NETHERIUM IRROMPIBLE ---
                if (player.f_19797_ % 20 == 0) {
                    // Wear taken between two checks stays on the item until the next reset, at
                    // most 20 ticks later.
                    for (EquipmentSlot slot : EquipmentSlot.values()) {
                        // Only slots of the ARMOR type are checked; hand slots are skipped even if
                        // they hold a Netherium item.
                        if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                            ItemStack armor = player.m_6844_(slot);
                            // Si es armadura de Netherium, reseteamos el daño para que nunca se rompa
                            if (!armor.m_41619_() && armor.m_41720_() instanceof NetheriumArmorItem) {
                                armor.m_41721_(0);
                            }
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void alComerItems(LivingEntityUseItemEvent.Finish event) {
        // Only players are affected; other living entities that finish using an item are ignored.
        if (event.getEntityLiving() instanceof Player player && !player.f_19853_.m_5776_()) {
            long diaActual = DayManager.getCurrentDay();
            if (diaActual < 50) return;

            Item item = event.getItem().m_41720_();

            if (item == Items.f_42687_) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 100, 0, false, false)); // Saturación 5 segundos
            } else if (item == Items.f_42591_) {
                // 999999 ticks is 999999 / 20 ≈ 50000 seconds, about 13.9 hours, so in practice
                // the effect lasts the whole session.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 999999, 0, false, false)); // Envenenamiento eterno
            } else if (item == Items.f_42583_) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 999999, 0, false, false)); // Hambre eterna
            } else if (item == Items.f_42675_) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 999999, 1, false, false)); // Envenenamiento 2
            } else if (item == Items.f_42529_) {
                // Amplifier 3 is level IV, as the comment says; the second effect added below
                // lasts just as long.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 999999, 3, false, false)); // Envenenamiento 4
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 999999, 1, false, false)); // Náusea
            }
        }
    }

    @SubscribeEvent
    public static void alSpawnearMob(LivingSpawnEvent.SpecialSpawn event) {
        // The check is made on the event's world before reading the day, so nothing runs on that
        // side.
        if (event.getWorld().m_5776_()) return;
        long diaActual = DayManager.getCurrentDay();
        if (diaActual < 50) return;

        LivingEntity entity = event.getEntityLiving();
        
        // --- REGLA: MEGA SLIMES ---
        if (entity instanceof Slime slime) {
            AttributeInstance attr = slime.m_21051_(Attributes.f_22276_);
            if (attr != null) {
                // Doubles the attribute's base value: a base of 4 becomes 8. It runs once for each
                // special spawn event the slime gets.
                attr.m_22100_(attr.m_22115_() * 2.0); // Doble de salud
                // Health is raised to the new maximum so the slime starts full instead of at its
                // old value.
                slime.m_21153_(slime.m_21233_());
            }
        }
    }
    
    @SubscribeEvent
    public static void alRecibirDañoYModificadores(LivingHurtEvent event) {
        if (event.getEntityLiving().f_19853_.m_5776_()) return;
        LivingEntity entity = event.getEntityLiving();
        long diaActual = DayManager.getCurrentDay();
        if (diaActual < 50) return;

        // --- REGLA: ARAÑAS DE CUEVA ---
        if (event.getSource().m_7639_() instanceof CaveSpider) {
            // Unlike the mob buffs, these effects are created with the visible flag true;
            // amplifier 2 is level III for 200 ticks.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 2, false, true)); // Veneno III 10 segundos
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0, false, true));
        }

        // --- REGLA: LLAMAS ESCUPEN Y ENCOHETAN ---
        if (event.getSource().m_7640_() instanceof LlamaSpit) {
            // 600 ticks is 30 seconds at 20 ticks per second; the second effect lasts only 10
            // seconds.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 600, 2, false, true)); // 30 segs nivel 3
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0, false, true));
            // El efecto knockback -> Para forzar salir volando
            double knockbackX = entity.m_20154_().f_82479_ * -1.5D;
            double knockbackZ = entity.m_20154_().f_82481_ * -1.5D;
            // The push is added to the existing motion instead of replacing it, so an entity that
            // is already moving keeps that motion too.
            entity.m_20256_(entity.m_20184_().m_82520_(knockbackX, 0.5D, knockbackZ));
            entity.f_19864_ = true;
        }
    }

    @SubscribeEvent
    public static void alMorirEntidad(LivingDeathEvent event) {
        // The null check comes first because the same expression then reads a field of the entity.
        if (event.getEntity() == null || event.getEntity().f_19853_.m_5776_()) return;
        Entity entity = event.getEntity();
        long diaActual = DayManager.getCurrentDay();
        if (diaActual < 50) return;

        // --- REGLA: OSO POLAR EXPLOTA ---
        if (entity instanceof PolarBear bear) {
            // Explosión de radio 3 que rompe bloques
            double x = bear.m_20185_();
            double y = bear.m_20186_();
            double z = bear.m_20189_();
            // The explosion has no source entity (null) and strength 3.0, and BREAK lets it
            // destroy blocks at the bear's last position.
            bear.f_19853_.m_46511_(null, x, y, z, 3.0f, Explosion.BlockInteraction.BREAK);
        }
    }
}

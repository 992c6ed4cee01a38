/*
 * Forge handlers for day 20 on, each reading DayManager's day when its event fires. Death drops
 * are cleared for a list of mob types, and a Ravager has a 1-in-100 extra item. On special spawn,
 * animals, ambient and water creatures and villagers get an AI goal that hurts a nearby player;
 * ZombifiedPiglins get m_7870_(12000) and a goal to target players; non-cave spiders get three to
 * five endless effects and a skeleton rider built by crearJineteEsqueleto, which sets health
 * through setVidaEsqueleto. Every bed right click is cancelled. RANDOM is shared by the drop roll,
 * the spider effect count and the rider choice.
 */
package com.example.examplemod.handlers.dias20_29;

import com.example.examplemod.handlers.DayManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.animal.horse.Mule;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hardcoreextremo", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventosDias20_29 {

    /**
     * The order of the effects comes from Collections.shuffle's own source, not from this field.
     */
    private static final Random RANDOM = new Random();

    // =========================================================================
    // 1. NUEVAS REGLAS DE DROPS
    // =========================================================================
    @SubscribeEvent
    public static void alMorirEntidad(LivingDropsEvent event) {
        if (event.getEntity().f_19853_.m_5776_()) return;
        long diaActual = DayManager.getCurrentDay();
        // No upper bound, so these drop rules hold on every day from 20 on.
        if (diaActual < 20) return;

        LivingEntity entidad = event.getEntityLiving();

        // Regla 1: Lista negra de mobs sin drops (20 en adelante)
        if (entidad instanceof IronGolem || entidad instanceof ZombifiedPiglin || entidad instanceof Ghast ||
            entidad instanceof Guardian || entidad instanceof MagmaCube || entidad instanceof EnderMan ||
            entidad instanceof Witch || entidad instanceof WitherSkeleton || entidad instanceof Evoker ||
            entidad instanceof Phantom || entidad instanceof Slime || entidad instanceof Drowned || 
            entidad instanceof Blaze) {
            
            // Clearing removes whatever the drop list holds when this handler runs. Because
            // MagmaCube extends Slime, the Slime test alone already covers magma cubes.
            event.getDrops().clear();
        }

        // Regla 1B: Ravagers droppean totems (1%)
        if (entidad instanceof Ravager) {
            // nextInt(100) yields 0 to 99, so exactly one value in a hundred passes.
            if (RANDOM.nextInt(100) == 0) { // 1 de cada 100
                // The item goes through m_19998_ on the entity instead of being added to
                // event.getDrops().
                entidad.m_19998_(Items.f_42747_); // Dropea un Totem
            }
        }
    }

    // =========================================================================
    // 2. EVENTO AL APARECER MOBS (Animales, Pigmen, Arañas y Jinetes)
    // =========================================================================
    @SubscribeEvent
    public static void alAparecerMob(LivingSpawnEvent.SpecialSpawn event) {
        if (event.getEntity().f_19853_.m_5776_()) return;
        // The cast comes after the guard, and the level is used only later for spawning the
        // skeleton rider.
        ServerLevel level = (ServerLevel) event.getEntity().f_19853_;
        long diaActual = DayManager.getCurrentDay();
        if (diaActual < 20) return; // Desde el día 20 en adelante

        LivingEntity entidad = event.getEntityLiving();

        // --- Animales y aldeanos dañan a los jugadores que se les acercan ---
        if (entidad instanceof Animal || entidad instanceof AmbientCreature || entidad instanceof WaterAnimal || entidad instanceof AbstractVillager) {
            // Only a Mob receives the goal; any other matching LivingEntity is left unchanged.
            if (entidad instanceof Mob monstruo) {
                // Nothing marks the mob, so another SpecialSpawn for the same entity would add a
                // second copy of this goal.
                monstruo.f_21345_.m_25352_(0, new Goal() { // Prioridad 0 = Máxima importancia de IA
                    @Override
                    public boolean m_8036_() { return monstruo.m_6084_(); } // Activo mientras el mob esté vivo

                    // Every tick: the timers below read the player's tick counter, which the
                    // mob's every-other-tick goal updates could keep missing.
                    @Override
                    public boolean m_183429_() { return true; }

                    // On each run, finds the nearest player within 16 and applies contact damage
                    // by mob kind; a Mob in neither list below, such as a bat or a parrot, keeps
                    // the goal but never deals damage.
                    @Override
                    public void m_8037_() {
                        Player jugador = monstruo.f_19853_.m_45930_(monstruo, 16.0D); // Jugador más cercano en 16 bloques
                        // When no player is in range, the instanceof test fails on null, so the
                        // tick does nothing.
                        if (jugador instanceof ServerPlayer serverPlayer) {

                            // Ignorar jugadores en creativo o espectador
                            if (serverPlayer.m_7500_() || serverPlayer.m_5833_()) return;

                            boolean esOceánico = monstruo instanceof Dolphin || monstruo instanceof Turtle || 
                                                 monstruo instanceof AbstractFish || monstruo instanceof Squid || 
                                                 monstruo instanceof Axolotl;

                            boolean esDeTierra = monstruo instanceof Cow || monstruo instanceof Sheep || monstruo instanceof Pig || 
                                                  monstruo instanceof Chicken || monstruo instanceof Horse || monstruo instanceof Donkey || 
                                                  monstruo instanceof Mule || monstruo instanceof Llama || monstruo instanceof Cat || 
                                                  monstruo instanceof Wolf || monstruo instanceof Fox || monstruo instanceof Rabbit || 
                                                  monstruo instanceof Bee || monstruo instanceof Panda || 
                                                  monstruo instanceof MushroomCow || monstruo instanceof IronGolem || monstruo instanceof Villager;

                            // The ocean test is checked first, so it would win if a mob matched
                            // both lists.
                            if (esOceánico) {
                                // A 3 bloques o menos, daña al jugador
                                if (monstruo.m_20270_(serverPlayer) <= 3.0D) {
                                    // The timing reads the player's counter rather than the mob's,
                                    // so nearby mobs strike on the same ticks; at counter 20, both
                                    // the %5 and %10 tests pass, and an ocean mob and a land mob
                                    // in range both deal damage.
                                    if (serverPlayer.f_19797_ % 5 == 0) { // Cada ¼ de segundo
                                        serverPlayer.m_6469_(DamageSource.f_19318_, 6.0F); // 6 dmg (3 corazones)
                                    }
                                }
                            } else if (esDeTierra) {
                                // A 2 bloques o menos, daña al jugador
                                if (monstruo.m_20270_(serverPlayer) <= 2.0D) {
                                    if (serverPlayer.f_19797_ % 10 == 0) { // Cada 0,5 segundos
                                        serverPlayer.m_6469_(DamageSource.f_19318_, 4.0F); // 4 dmg (2 corazones)
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }

        // --- Pigmen enojados durante 10 minutos ---
        if (entidad instanceof ZombifiedPiglin pigman) {
            // Tiempo de enojo: 10 min = 12000 ticks
            pigman.m_7870_(12000);
            // Que ataque a los jugadores
            pigman.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(pigman, ServerPlayer.class, true));
        }

        // --- Challenger Spider (Efectos) + JINETE ESQUELETO ---
        if (entidad instanceof Spider spider && !(entidad instanceof CaveSpider)) {
            // Returning here ends the whole handler; the spider branch is the last one, so no
            // other branch is skipped.
            if (spider.getPersistentData().m_128471_("ProcesadoDia20")) return;

            // These are the same eight effects as in the days 10 to 19 handler, but more of them
            // are drawn; for example, nextInt returning 2 gives five, the first five after
            // shuffling.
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
            // Se aplican 3, 4 o 5 efectos
            int cantidadEfectos = RANDOM.nextInt(3) + 3; 
            for (int i = 0; i < cantidadEfectos; i++) {
                spider.m_7292_(efectos.get(i));
            }

            // Genera el jinete esqueleto
            crearJineteEsqueleto(level, spider);
            // The flag is set even when crearJineteEsqueleto returned early without a rider, so a
            // spider never gets a second attempt.
            spider.getPersistentData().m_128379_("ProcesadoDia20", true);
        }
    }

    /**
     * Picks one of five loadouts with RANDOM, creates the matching skeleton type, equips the four
     * armor slots and the main hand, sets health, then copies the spider's position and m_146908_
     * angle, adds the skeleton to the level and mounts it on the spider, in that order.
     */
    private static void crearJineteEsqueleto(ServerLevel level, Spider araña) {
        // 20% cada clase (0: Arco, 1: Punch, 2: Fuego, 3: Sharpness, 4: Power)
        int clase = RANDOM.nextInt(5); 
        
        // Declared as AbstractSkeleton so either entity type created below fits the same variable.
        AbstractSkeleton esqueleto;
        // 1 (Punch) y 4 (Power) usan Wither Skeleton
        if (clase == 1 || clase == 4) {
            esqueleto = EntityType.f_20497_.m_20615_(level); // Wither Skeleton
        } else {
            esqueleto = EntityType.f_20524_.m_20615_(level); // Skeleton Normal
        }
        // If m_20615_ yields null, nothing is spawned and the spider stays without a rider.
        if (esqueleto == null) return;

        // clase is always 0 to 4 from nextInt(5), so every value has a case and no default is
        // needed.
        switch (clase) {
            case 0: // ARCO (10 corazones / 20 HP)
                esqueleto.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42472_));
                esqueleto.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42473_));
                esqueleto.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42474_));
                esqueleto.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42475_));
                esqueleto.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_)); 
                setVidaEsqueleto(esqueleto, 20.0D); 
                break;
                
            case 1: // PUNCH (20 corazones / 40 HP)
                esqueleto.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42464_));
                esqueleto.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42465_));
                esqueleto.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42466_));
                esqueleto.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42467_));
                ItemStack arcoPunch = new ItemStack(Items.f_42411_);
                // The enchantment level is passed as given, with no cap applied in this code.
                arcoPunch.m_41663_(Enchantments.f_44989_, 20); // Punch 20
                esqueleto.m_8061_(EquipmentSlot.MAINHAND, arcoPunch);
                setVidaEsqueleto(esqueleto, 40.0D); 
                break;
                
            case 2: // FUEGO II (10 corazones / 20 HP)
                esqueleto.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
                esqueleto.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
                esqueleto.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42470_));
                esqueleto.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42471_));
                ItemStack hachaFuego = new ItemStack(Items.f_42386_); 
                hachaFuego.m_41663_(Enchantments.f_44981_, 2); // Fuego II
                esqueleto.m_8061_(EquipmentSlot.MAINHAND, hachaFuego);
                setVidaEsqueleto(esqueleto, 20.0D); 
                break;
                
            case 3: // SHARPNESS (20 corazones / 40 HP) - Usando Ballesta
                esqueleto.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42476_));
                esqueleto.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42477_));
                esqueleto.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42478_));
                esqueleto.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42479_));
                ItemStack ballestaSharp = new ItemStack(Items.f_42717_); 
                ballestaSharp.m_41663_(Enchantments.f_44977_, 20); // Sharpness 20
                esqueleto.m_8061_(EquipmentSlot.MAINHAND, ballestaSharp);
                setVidaEsqueleto(esqueleto, 40.0D); 
                break;
                
            case 4: // POWER (20 corazones / 40 HP)
                esqueleto.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42407_));
                esqueleto.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42408_));
                esqueleto.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42462_));
                esqueleto.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42463_));
                ItemStack arcoPower = new ItemStack(Items.f_42411_); 
                arcoPower.m_41663_(Enchantments.f_44988_, 10); // Power 10
                esqueleto.m_8061_(EquipmentSlot.MAINHAND, arcoPower);
                setVidaEsqueleto(esqueleto, 40.0D); 
                break;
        }

        // Coloca al esqueleto sobre la araña y lo monta en ella
        esqueleto.m_7678_(araña.m_20185_(), araña.m_20186_(), araña.m_20189_(), araña.m_146908_(), 0.0F);
        // The skeleton is added to the level before m_20329_ makes it ride the spider.
        level.m_7967_(esqueleto);
        esqueleto.m_20329_(araña);
    }

    // Helper para fijar la vida máxima y actual del jinete esqueleto
    private static void setVidaEsqueleto(AbstractSkeleton esqueleto, double puntosVida) {
        // If the attribute is missing, neither the maximum nor the current health changes and the
        // skeleton keeps its defaults; for example, case 1 with 40.0 sets both to 40.
        AttributeInstance maxHealth = esqueleto.m_21051_(Attributes.f_22276_);
        if (maxHealth != null) {
            maxHealth.m_22100_(puntosVida);
            esqueleto.m_21153_((float) puntosVida);
        }
    }

    // =========================================================================
    // 3. PROHIBIDO DORMIR DESDE EL DÍA 20
    // =========================================================================
    @SubscribeEvent
    public static void alIntentarDormir(PlayerInteractEvent.RightClickBlock event) {
        if (event.getWorld().m_5776_()) return;
        long diaActual = DayManager.getCurrentDay();
        // No player count applies here, unlike the days 10 to 19 rule; from day 20 that handler
        // returns early and this one cancels every bed click made by a ServerPlayer.
        if (diaActual < 20) return;

        BlockState estadoBloque = event.getWorld().m_8055_(event.getPos());
        if (estadoBloque.m_60734_() instanceof BedBlock) {
            Player player = event.getPlayer();
            
            if (player instanceof ServerPlayer spJugador) {
                
                // Prohibido total para todos. Todo el mundo se queda despierto.
                event.setCanceled(true); 
                spJugador.m_5661_(new TextComponent("§c§l[DÍA 20+] Una fuerza oscura te impide acostarte... La noche se pasa despierto."), true);
            }
        }
    }
}

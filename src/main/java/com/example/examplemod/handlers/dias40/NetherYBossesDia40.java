/*
 * Reworks mobs from day 40 on and builds three named bosses, with entity persistent-data flags as
 * the only state passed between its handlers. The spawn handler turns some ghasts into named,
 * flagged ghasts, and in the level whose key string equals "the_nether" it mounts some zombified
 * piglins on one of four buffed mounts, flagging the ghast and magma cube mounts. The update and
 * hurt handlers then act on those flags: they teleport flagged ghasts, cancel projectile hits on
 * flagged magma cubes and turn flagged ghasts' fireball hits into two status effects. The three
 * public invocar methods spawn flagged bosses at given coordinates, and the drops handler replaces
 * their loot. Only the spawn handler checks the day, so flags already on entities keep working
 * regardless of it.
 */
package com.example.examplemod.handlers.dias40;

import com.example.examplemod.handlers.DayManager;

import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hardcoreextremo", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NetherYBossesDia40 {

    /**
     * One unseeded Random shared by all handlers, so every roll differs from run to run.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void alAparecerMobNether(LivingSpawnEvent.SpecialSpawn event) {
        // Returns when f_19853_.m_5776_() is true, and the cast to ServerLevel on the next step
        // relies on this having filtered out the other case.
        if (event.getEntity().f_19853_.m_5776_())
            return;

        ServerLevel level = (ServerLevel) event.getEntity().f_19853_;
        // The day is read on every spawn, so on day 39 nothing below runs and from day 40
        // everything does.
        long diaActual = DayManager.getCurrentDay();

        if (diaActual < 40)
            return; // Todas estas mecánicas se activan desde el día 40

        LivingEntity entidad = event.getEntityLiving();

        // 1. Ghast de Fuego: 75% de convertir ghasts en Demonio Flotante
        if (entidad instanceof Ghast ghast) {
            // nextInt(100) yields 0 to 99, and only 0 to 74 pass, which is 75 of 100 outcomes. The
            // name is only cosmetic, and the flag set with it is what the hurt handler checks.
            if (RANDOM.nextInt(100) < 75) {
                ghast.m_6593_(new TextComponent("§4§lDemonio Flotante"));
                ghast.getPersistentData().m_128379_("EsDemonioFlotante", true);
            }
        }

        // 2. Jockeys en Zombie Piglins del Nether (cada piglin tiene 10% de ser un Jockey)
        if (entidad instanceof ZombifiedPiglin pigman) {
            if (!pigman.m_20159_()) { // no si ya está montado
                // The key string is chained from level.m_46472_(), and piglins spawning in any
                // level where it differs from "the_nether" never become jockeys.
                String dim = level.m_46472_().m_135782_().m_135815_();
                if (dim.equals("the_nether")) {
                    if (RANDOM.nextInt(10) == 0) { // 10% probabilidad
                        // The two rolls multiply: 1 in 10, then 1 in 4, so each mount type goes to
                        // 2.5% of eligible piglins, about 10 of every 400.
                        int tipoJockey = RANDOM.nextInt(4); // 0: Cerdo Élite, 1: Abejas, 2: Ghast Teleporter, 3: Cubo Magma

                        if (tipoJockey == 0) {
                            // Cerdo Élite
                            Pig cerdo = EntityType.f_20510_.m_20615_(level);
                            if (cerdo != null) {
                                // The mount takes the piglin's position and yaw with pitch 0, and
                                // this happens before it is added to the level.
                                cerdo.m_7678_(pigman.m_20185_(), pigman.m_20186_(), pigman.m_20189_(), pigman.m_146908_(),
                                        0);
                                // Five effects with duration Integer.MAX_VALUE and amplifiers 1,
                                // 1, 0, 1 and 0 in that order.
                                cerdo.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 1));
                                cerdo.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 1));
                                cerdo.m_7292_(new MobEffectInstance(MobEffects.f_19605_, Integer.MAX_VALUE, 0));
                                cerdo.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 1));
                                cerdo.m_7292_(new MobEffectInstance(MobEffects.f_19607_, Integer.MAX_VALUE, 0));
                                // Si el cerdo no tiene atributo de daño de ataque, se compensa con Fuerza
                                try {
                                    // Any exception in this block is swallowed, which leaves the
                                    // pig with just the five effects above. f_22284_ is set to
                                    // 10.0 only when the pig has that attribute.
                                    if (cerdo.m_21051_(Attributes.f_22284_) != null) {
                                        cerdo.m_21051_(Attributes.f_22284_).m_22100_(10.0);
                                    }
                                    AttributeInstance attackDmg = cerdo.m_21051_(Attributes.f_22281_);
                                    // The fallback adds f_19600_ again with amplifier 3, above the
                                    // amplifier 1 given earlier. When the attribute exists, its
                                    // base is set to 20.0 instead.
                                    if (attackDmg == null)
                                        cerdo.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 3));
                                    else
                                        attackDmg.m_22100_(20.0);
                                } catch (Exception ignored) {
                                }

                                // Each branch adds the mount to the level first and only then
                                // calls m_20329_ on the piglin with it.
                                level.m_7967_(cerdo);
                                pigman.m_20329_(cerdo);
                            }
                        } else if (tipoJockey == 1) {
                            // Abejas (Bee)
                            Bee abeja = EntityType.f_20550_.m_20615_(level);
                            if (abeja != null) {
                                abeja.m_7678_(pigman.m_20185_(), pigman.m_20186_(), pigman.m_20189_(),
                                        pigman.m_146908_(), 0);
                                // Both the f_22276_ base and m_21153_ are set to 100, so the bee
                                // starts at its new value. When the attribute is missing, neither
                                // changes.
                                if (abeja.m_21051_(Attributes.f_22276_) != null) {
                                    abeja.m_21051_(Attributes.f_22276_).m_22100_(100.0);
                                    abeja.m_21153_(100.0f);
                                }
                                level.m_7967_(abeja);

                                // Montamos al Piglin sobre la abeja
                                pigman.m_20329_(abeja);

                                // These two armour pieces and the f_22281_ base of 6.0 are given
                                // only to piglins on this mount type.
                                pigman.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42477_));
                                pigman.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42478_));
                                if (pigman.m_21051_(Attributes.f_22281_) != null)
                                    pigman.m_21051_(Attributes.f_22281_).m_22100_(6.0);
                            }
                        } else if (tipoJockey == 2) {
                            // Ghast Teleporter flotante
                            Ghast ghastMontura = EntityType.f_20453_.m_20615_(level);
                            if (ghastMontura != null) {
                                ghastMontura.m_7678_(pigman.m_20185_(), pigman.m_20186_(), pigman.m_20189_(),
                                        pigman.m_146908_(), 0);
                                // The update handler reads this flag. Without it, the mount
                                // behaves as an unchanged ghast.
                                ghastMontura.getPersistentData().m_128379_("GhastTeleporter", true);
                                level.m_7967_(ghastMontura);

                                pigman.m_20329_(ghastMontura);
                                // El jinete ganará velocidad adicional de Speed
                                pigman.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 3));
                                if (pigman.m_21051_(Attributes.f_22281_) != null)
                                    pigman.m_21051_(Attributes.f_22281_).m_22100_(4.0);
                            }
                        } else {
                            // Cubo de Magma con 1 de vida y no recibe daño por proyectiles
                            MagmaCube cubo = EntityType.f_20468_.m_20615_(level);
                            if (cubo != null) {
                                cubo.m_7678_(pigman.m_20185_(), pigman.m_20186_(), pigman.m_20189_(), pigman.m_146908_(),
                                        0);
                                if (cubo.m_21051_(Attributes.f_22276_) != null) {
                                    // Max and current values are both set to 1.0, so any hit that
                                    // is not cancelled finishes it.
                                    cubo.m_21051_(Attributes.f_22276_).m_22100_(1.0);
                                    cubo.m_21153_(1.0f);
                                }
                                // The hurt handler reads this flag and cancels hits whose source
                                // has m_19360_() true.
                                cubo.getPersistentData().m_128379_("InmuneBalas", true);

                                level.m_7967_(cubo);
                                pigman.m_20329_(cubo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs for every living entity on every update, so the cheap side and flag checks come before
     * any roll.
     */
    @SubscribeEvent
    public static void alActualizarEntidades(LivingEvent.LivingUpdateEvent event) {
        LivingEntity entidad = event.getEntityLiving();
        if (entidad.f_19853_.m_5776_())
            return;

        // 1. Ghast Teleporter: cada 2 segundos tiene 80% de probabilidad de teletransportarse
        if (entidad instanceof Ghast ghast) {
            if (ghast.getPersistentData().m_128471_("GhastTeleporter")) {
                // Only ticks where f_19797_ is a multiple of 40 reach the roll. On those ticks,
                // nextInt(100) below 80 passes 80 of 100 outcomes.
                if (ghast.f_19797_ % 40 == 0) { // Teleporta cada 2 segundos
                    if (RANDOM.nextInt(100) < 80) {
                        // nextDouble() minus 0.5 lies in [-0.5, 0.5), giving offsets in [-8, 8)
                        // for x and z and [-4, 4) for y. For example, a roll of 0.9 moves the
                        // ghast 6.4 blocks along x. The target is not checked before m_6021_.
                        double nx = ghast.m_20185_() + (RANDOM.nextDouble() - 0.5) * 16;
                        double ny = ghast.m_20186_() + (RANDOM.nextDouble() - 0.5) * 8;
                        double nz = ghast.m_20189_() + (RANDOM.nextDouble() - 0.5) * 16;

                        ghast.m_6021_(nx, ny, nz);
                    }
                }
            }
        }
    }

    /**
     * Has no day check and no m_5776_ check, so it acts on flagged entities whenever a hurt event
     * arrives.
     */
    @SubscribeEvent
    public static void alRecibirDanoProyectil(LivingHurtEvent event) {
        LivingEntity victima = event.getEntityLiving();

        // Cancelar daños de projectiles si son Cubos de Magma inmunes
        if (victima instanceof MagmaCube) {
            // The early return means a flagged cube never reaches the fireball branch below.
            if (victima.getPersistentData().m_128471_("InmuneBalas")) {
                if (event.getSource().m_19360_()) {
                    event.setCanceled(true);
                    return;
                }
            }
        }

        // Bolas de fuego del "Demonio Flotante": el impacto se sustituye por efectos de estado
        if (event.getSource().m_7640_() instanceof LargeFireball bola) {
            // Only fireballs whose m_37282_() is a Ghast carrying the flag are changed. Fireballs
            // from other ghasts keep their normal hit.
            if (bola.m_37282_() instanceof Ghast ghast) {
                if (ghast.getPersistentData().m_128471_("EsDemonioFlotante")) {
                    event.setCanceled(true);
                    // The hit is cancelled and the fireball is discarded, and with its explosion
                    // power at 0 the blast that follows the hit hurts no one, so only the two
                    // effects below reach the victim.
                    bola.m_146870_();
                    // The fireball's data is written into a fresh CompoundTag, only ExplosionPower
                    // is overwritten, and the tag is passed back through m_20258_.
                    CompoundTag datosBola = bola.m_20240_(new CompoundTag());
                    datosBola.m_128405_("ExplosionPower", 0);
                    bola.m_20258_(datosBola);

                    // Applies to any LivingEntity hit: f_19620_ for 40 ticks at amplifier 49, then
                    // f_19615_ for 400 ticks at amplifier 4.
                    victima.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 40, 49));
                    victima.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 400, 4));
                }
            }
        }
    }

    // ============================================
    // LO QUE ES - Jess la Emperatriz
    // ============================================
    public static void invocarJessLaEmperatriz(ServerLevel level, double x, double y, double z) {
        // Public entry point for spawning this boss at the given coordinates with yaw and pitch 0.
        // When m_20615_ returns null, nothing spawns and no error is raised.
        Witch jess = EntityType.f_20495_.m_20615_(level);
        if (jess != null) {
            jess.m_7678_(x, y, z, 0.0f, 0.0f);
            jess.m_6593_(new TextComponent("§d§lJess la Emperatriz"));

            if (jess.m_21051_(Attributes.f_22276_) != null) {
                jess.m_21051_(Attributes.f_22276_).m_22100_(240.0); // 240 de vida
                jess.m_21153_(240.0f);
            }

            // alMorirBoss checks this flag to swap the boss's loot.
            jess.getPersistentData().m_128379_("EsJessBoss", true);

            level.m_7967_(jess);
        }
    }

    // ============================================
    // LO QUE ES - Carlos el Esclavo
    // ============================================
    public static void invocarCarlosElEsclavo(ServerLevel level, double x, double y, double z) {
        // Same pattern as the witch boss: create the mob, position it, name it, set health, equip
        // it, flag it, then add it to the level.
        Zombie carlos = EntityType.f_20501_.m_20615_(level); // Zombie normal
        if (carlos != null) {
            carlos.m_7678_(x, y, z, 0.0f, 0.0f);
            carlos.m_6593_(new TextComponent("§6§lCarlos el Esclavo"));

            if (carlos.m_21051_(Attributes.f_22276_) != null) {
                carlos.m_21051_(Attributes.f_22276_).m_22100_(150.0); // 150 de vida
                carlos.m_21153_(150.0f);
            }

            // Armadura con Protección 2 en las 4 piezas y espada encantada a nivel 10
            ItemStack[] armadura = {
                    new ItemStack(Items.f_42467_), // Botas
                    new ItemStack(Items.f_42466_), // Pantalones
                    new ItemStack(Items.f_42465_),
                    new ItemStack(Items.f_42464_)
            };

            // Every one of the four stacks gets f_44965_ at level 2. The array order is feet,
            // legs, chest, head, matching the slot calls below, so reorder both together.
            for (ItemStack pieza : armadura) {
                pieza.m_41663_(Enchantments.f_44965_, 2); // Protección 2
            }

            carlos.m_8061_(EquipmentSlot.FEET, armadura[0]);
            carlos.m_8061_(EquipmentSlot.LEGS, armadura[1]);
            carlos.m_8061_(EquipmentSlot.CHEST, armadura[2]);
            carlos.m_8061_(EquipmentSlot.HEAD, armadura[3]);

            ItemStack espada = new ItemStack(Items.f_42420_);
            // The level 10 is passed straight to m_41663_ on the sword stack.
            espada.m_41663_(Enchantments.f_44980_, 10); // Nivel por encima del máximo normal
            carlos.m_8061_(EquipmentSlot.MAINHAND, espada);

            carlos.getPersistentData().m_128379_("EsCarlosBoss", true);

            level.m_7967_(carlos);
        }
    }

    // ============================================
    // LO QUE ES - Ultra Ravager
    // ============================================
    public static void invocarUltraRavager(ServerLevel level, double x, double y, double z) {
        // Gets 500 health, two endless effects at amplifier 1 and its flag. The flag matters only
        // to the drops handler.
        Ravager ravager = EntityType.f_20518_.m_20615_(level);
        if (ravager != null) {
            ravager.m_7678_(x, y, z, 0.0f, 0.0f);
            ravager.m_6593_(new TextComponent("§4§lUltra Ravager"));

            if (ravager.m_21051_(Attributes.f_22276_) != null) {
                ravager.m_21051_(Attributes.f_22276_).m_22100_(500.0); // 500 de vida
                ravager.m_21153_(500.0f);
            }

            // Por ahora es una bestia enloquecida con strength y velocidad
            ravager.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 1)); // Speed II
            ravager.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 1)); // Strength II

            ravager.getPersistentData().m_128379_("EsUltraRavager", true);

            level.m_7967_(ravager);
        }
    }

    /**
     * Runs when drops are collected for any living entity, and only flagged bosses are changed.
     */
    @SubscribeEvent
    public static void alMorirBoss(LivingDropsEvent event) {
        LivingEntity muerto = event.getEntityLiving();
        if (muerto.f_19853_.m_5776_())
            return;

        // Cada boss sustituye su botín normal por uno propio
        if (muerto.getPersistentData().m_128471_("EsJessBoss")) {
            // The event's drop list is cleared before m_19983_ is called with one stack: 2, 32 or
            // 1 items depending on the boss.
            event.getDrops().clear();
            muerto.m_19983_(new ItemStack(Items.f_42436_, 2));
        } else if (muerto.getPersistentData().m_128471_("EsCarlosBoss")) {
            event.getDrops().clear();
            muerto.m_19983_(new ItemStack(Items.f_42417_, 32));
        } else if (muerto.getPersistentData().m_128471_("EsUltraRavager")) {
            event.getDrops().clear();
            muerto.m_19983_(new ItemStack(Items.f_42747_, 1));
        }
    }
}

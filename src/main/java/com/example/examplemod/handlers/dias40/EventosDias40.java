/*
 * These subscribers apply day-40 rules, keyed on DayManager.getCurrentDay(). They cancel block
 * right-clicks with three items, adjust max-health modifiers each tick, and roll a rare timed
 * effect while m_46758_ holds at the player. They also carry apple flags across death clones,
 * replace or buff mobs as they spawn, explode marked cats on death, and swap shulker drops. State
 * is shared through the static RANDOM, the fixed modifier UUIDs, and persistent-data keys. The
 * HyperAppleEaten keys link onPlayerClone to the tick handler, and "EsSupernova" links
 * transformarAGatoSupernova to alMorirGatoSupernova.
 */
package com.example.examplemod.handlers.dias40;

import com.example.examplemod.handlers.DayManager;
import com.example.examplemod.item.HyperGoldenAppleItem;

import java.util.Random;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hardcoreextremo", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventosDias40 {

    /**
     * One Random serves every handler, so per-tick and per-spawn rolls all draw from the same
     * sequence.
     */
    private static final Random RANDOM = new Random();
    /**
     * A fixed id lets the tick handler find its own modifier again with m_22111_, add it at most
     * once, and remove exactly that modifier before day 40.
     */
    private static final UUID REDUCCION_VIDA_UUID = UUID.fromString("fa40fa40-f40f-40f4-0f40-fa40fa40fa40");

    // --- 1. ANULAR ANTORCHAS ---
    @SubscribeEvent
    public static void alIntentarColocarAntorcha(PlayerInteractEvent.RightClickBlock event) {
        if (event.getWorld().m_5776_()) return;

        long diaActual = DayManager.getCurrentDay();
        if (diaActual < 40) return;

        ItemStack item = event.getItemStack();
        // Any of the three item kinds blocks the interaction; all other stacks pass through
        // untouched.
        if (item.m_150930_(Items.f_42000_) || item.m_150930_(Items.f_41978_) || item.m_150930_(Items.f_42053_)) {
            event.setCanceled(true);
            // The event is cancelled whatever getPlayer() is, but the message goes only to a
            // ServerPlayer.
            if (event.getPlayer() instanceof ServerPlayer player) {
                player.m_6352_(new TextComponent("§c§l[DÍA 40] Las antorchas ya no se pueden usar en este mundo."), player.m_142081_());
            }
        }
    }

    // --- 2. REDUCCIÓN DE VIDA Y BONUSES DE MANZANAS + LLUVIA ÁCIDA ---
    @SubscribeEvent
    public static void alActualizarJugadorVida(TickEvent.PlayerTickEvent event) {
        // Only the END phase runs, so each tick is handled once. The ServerPlayer and ServerLevel
        // casts below rely on this return having already happened.
        if (event.phase != TickEvent.Phase.END || event.player.f_19853_.m_5776_()) return;

        ServerPlayer player = (ServerPlayer) event.player;
        // When m_21224_() is true or health is at or below zero, the whole tick is skipped,
        // including the apple bonuses and the rain roll.
        if (player.m_21224_() || player.m_21223_() <= 0.0F) return;

        ServerLevel level = (ServerLevel) player.f_19853_;
        long diaActual = DayManager.getCurrentDay();

        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
        if (maxHealth == null) return;

        if (diaActual >= 40) {
            // The -8.0 ADDITION modifier is added only when its UUID is absent. For example, an
            // attribute at 20 drops to 12.
            if (maxHealth.m_22111_(REDUCCION_VIDA_UUID) == null) {
                maxHealth.m_22118_(new AttributeModifier(
                        REDUCCION_VIDA_UUID, "Reduccion Dia 40", -8.0, AttributeModifier.Operation.ADDITION));
                // After the cap drops, current health above it is clamped. For example, m_21223_()
                // of 20 against m_21233_() of 12 becomes 12.
                if (player.m_21223_() > player.m_21233_()) {
                    player.m_21153_(player.m_21233_());
                }
            }
        } else {
            // If the day counter is below 40, the modifier is taken off again, restoring the cap.
            if (maxHealth.m_22111_(REDUCCION_VIDA_UUID) != null) {
                maxHealth.m_22120_(REDUCCION_VIDA_UUID);
            }
        }

        // Bonos de Hyper Golden Apple
        boolean comioFase1 = player.getPersistentData().m_128471_("HyperAppleEaten_Fase1");
        // The flags are read every tick. onPlayerClone copies both keys to the respawned player,
        // so the bonuses below come back after death.
        boolean comioFase2 = player.getPersistentData().m_128471_("HyperAppleEaten_Fase2");

        // Each +4.0 bonus is added only while its UUID is missing and is never removed here. With
        // both flags and the day-40 modifier, the net change is 4 + 4 - 8 = 0.
        if (comioFase1 && maxHealth.m_22111_(HyperGoldenAppleItem.HYPER_APPLE_UUID_1) == null) {
            maxHealth.m_22125_(new AttributeModifier(
                    HyperGoldenAppleItem.HYPER_APPLE_UUID_1, "hyper_golden_apple_bonus_1", 4.0, AttributeModifier.Operation.ADDITION));
        }
        if (comioFase2 && maxHealth.m_22111_(HyperGoldenAppleItem.HYPER_APPLE_UUID_2) == null) {
            maxHealth.m_22125_(new AttributeModifier(
                    HyperGoldenAppleItem.HYPER_APPLE_UUID_2, "hyper_golden_apple_bonus_2", 4.0, AttributeModifier.Operation.ADDITION));
        }

        // Lluvia Ácida (Ceguera Temporal)
        if (diaActual >= 40) {
            // The roll happens only on ticks where m_46758_ is true for the player's m_142538_()
            // position.
            if (level.m_46758_(player.m_142538_())) {
                // 1 en 10000 de probabilidad por tick
                if (RANDOM.nextInt(10000) == 0) {
                    // On average one hit comes per 10000 qualifying ticks, about 500 seconds at 20
                    // ticks a second. Each hit applies a 1200-tick effect at amplifier 0, and a
                    // later hit can reapply it.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 1200, 0));
                    player.m_6352_(new TextComponent("§8§lLa lluvia ácida te ha cegado..."), player.m_142081_());
                }
            }
        }
    }

    // --- 3. PRESERVACIÓN DE LAS HYPER GOLDEN APPLES AL MORIR ---
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only death clones copy the flags; other clones keep whatever the new player already has.
        if (!event.isWasDeath()) return;

        CompoundTag oldNBT = event.getOriginal().getPersistentData();
        Player newPlayer = event.getPlayer();

        // A key is copied only if present, so an absent flag stays absent rather than being
        // written as false.
        if (oldNBT.m_128441_("HyperAppleEaten_Fase1")) {
            newPlayer.getPersistentData().m_128379_("HyperAppleEaten_Fase1", oldNBT.m_128471_("HyperAppleEaten_Fase1"));
        }
        if (oldNBT.m_128441_("HyperAppleEaten_Fase2")) {
            newPlayer.getPersistentData().m_128379_("HyperAppleEaten_Fase2", oldNBT.m_128471_("HyperAppleEaten_Fase2"));
        }
    }

    // --- 4. APARICIÓN DE MOBS TRANSFORMADOS (INJERTOS) Y ULTRA IRA ENDERMAN ---
    @SubscribeEvent
    public static void alAparecerMobDia40(LivingSpawnEvent.SpecialSpawn event) {
        if (event.getEntity().f_19853_.m_5776_()) return;
        // The cast relies on the client-side return above.
        ServerLevel level = (ServerLevel) event.getEntity().f_19853_;
        long diaActual = DayManager.getCurrentDay();
        if (diaActual < 40) return;

        // The checks run in order. Branches that replace the mob cancel the event and return, so
        // the replacement gets no later buffs. Branches that only add effects fall through to the
        // next checks.
        LivingEntity entidad = event.getEntityLiving();

        // Lógica de Aves: Fantasma con base de cuerpo de Esqueleto
        if (entidad instanceof Phantom phantom) {
            // The phantom spawn is not cancelled. The skeleton is added to the level first, then
            // m_20329_(phantom) is called on it.
            Skeleton jinete = EntityType.f_20524_.m_20615_(level);
            if (jinete != null) {
                jinete.m_7678_(phantom.m_20185_(), phantom.m_20186_(), phantom.m_20189_(), phantom.m_146908_(), 0);
                level.m_7967_(jinete);
                jinete.m_20329_(phantom);
            }
        }

        // Transformar Creepers en SUPER CREEPERS
        if (entidad instanceof Creeper creeper) {
            // Integer.MAX_VALUE keeps both effects effectively permanent; amplifier 1 means level
            // II.
            creeper.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 1));
            creeper.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 1));
        }

        // Iron Golems con Fuerza I
        if (entidad instanceof IronGolem golem) {
            golem.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 0));
        }

        // Guardianes con Resistencia y Velocidad infinitas
        if (entidad instanceof Guardian guardian) {
            guardian.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 1));
            guardian.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 2));
        }

        // Ciempiés Cojos (Cave Spiders) en lugar de Arañas normales
        if (entidad instanceof Spider && !(entidad instanceof CaveSpider)) {
            // CaveSpider extends Spider, so the exclusion stops a fresh cave spider from being
            // replaced again. If m_20615_ returns null, the original spider stays and falls
            // through to the later checks.
            CaveSpider cSpider = EntityType.f_20554_.m_20615_(level);
            if (cSpider != null) {
                cSpider.m_7678_(entidad.m_20185_(), entidad.m_20186_(), entidad.m_20189_(), entidad.m_146908_(), 0);
                level.m_7967_(cSpider);
                // The original is discarded with m_146870_ and the spawn cancelled, so only the
                // cave spider remains.
                entidad.m_146870_();
                event.setCanceled(true);
                return;
            }
        }

        // Zombies convertidos en Vindicators
        if (entidad instanceof Zombie zombie && !(entidad instanceof ZombifiedPiglin) && !(entidad instanceof Drowned)) {
            // Other Zombie subclasses match here as well; zombified piglins and drowned are kept
            // out, so the nether jockeys and the day-50 drowned trident still happen.
            Vindicator vindicator = EntityType.f_20493_.m_20615_(level);
            // If creation fails, the zombie is kept and falls through to the later checks.
            if (vindicator != null) {
                vindicator.m_7678_(entidad.m_20185_(), entidad.m_20186_(), entidad.m_20189_(), entidad.m_146908_(), 0);
                vindicator.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 0));
                AttributeInstance hp = vindicator.m_21051_(Attributes.f_22276_);
                if (hp != null) {
                    // The base value and current health are both set to 40 before m_7967_, so the
                    // vindicator enters the level at full health.
                    hp.m_22100_(40.0);
                    vindicator.m_21153_(40.0F);
                }
                level.m_7967_(vindicator);
                entidad.m_146870_();
                event.setCanceled(true);
                return;
            }
        }

        // Sistema de Gato Supernova
        if (entidad instanceof Wolf wolf) {
            // The wolf is removed and the spawn cancelled even when the helper gets null from
            // m_20615_ and spawns no cat.
            transformarAGatoSupernova(level, wolf);
            entidad.m_146870_();
            event.setCanceled(true);
            return;
        }

        // Convertir Gallinas, Vacas, Ovejas, Cerdos y Mooshrooms en RAVAGERS
        if (entidad instanceof Cow || entidad instanceof Sheep || entidad instanceof Pig || entidad instanceof Chicken || entidad instanceof MushroomCow) {
            // All five animal types are replaced; a null ravager leaves the original animal in
            // place.
            Ravager ravager = EntityType.f_20518_.m_20615_(level);
            if (ravager != null) {
                ravager.m_7678_(entidad.m_20185_(), entidad.m_20186_(), entidad.m_20189_(), entidad.m_146908_(), 0);
                level.m_7967_(ravager);
                entidad.m_146870_();
                event.setCanceled(true);
                return;
            }
        }

        // ENDER CREEPERS (Enderman en el Nether)
        if (level.m_46472_().m_135782_().m_135815_().equals("the_nether") && entidad instanceof EnderMan) {
            // The dimension check compares the level key's location path with "the_nether".
            // Because it runs before the anger branch, nether endermen become creepers, and only
            // endermen elsewhere can get the anger.
            Creeper enderCreeper = EntityType.f_20558_.m_20615_(level);
            if (enderCreeper != null) {
                enderCreeper.m_7678_(entidad.m_20185_(), entidad.m_20186_(), entidad.m_20189_(), entidad.m_146908_(), 0);
                enderCreeper.m_6593_(new TextComponent("§5Ender Creeper"));
                enderCreeper.m_7292_(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 0, false, false));

                // The creeper's state is saved into a fresh tag, "powered" is set, and the tag is
                // loaded back, so the name and effect set above travel through that round trip.
                CompoundTag nbtCreeper = new CompoundTag();
                enderCreeper.m_20240_(nbtCreeper);
                nbtCreeper.m_128379_("powered", true); // ¡Creeper Eléctrico Real!
                enderCreeper.m_20258_(nbtCreeper);

                level.m_7967_(enderCreeper);
                entidad.m_146870_();
                event.setCanceled(true);
                return;
            }
        }

        // BRUJAS IMPOSIBLES (Vida ajustada a 52 y Velocidad)
        if (entidad instanceof Witch witch) {
            // Speed at amplifier 1, plus a max-health base of 52 with current health set to match.
            witch.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 1));
            AttributeInstance hp = witch.m_21051_(Attributes.f_22276_);
            if (hp != null) {
                hp.m_22100_(52.0);
                witch.m_21153_(52.0F);
            }
            witch.m_6593_(new TextComponent("§4Bruja Imposible"));
        }

        // ULTRA IRA ENDERMAN
        if (entidad instanceof EnderMan enderman) {
            // One enderman in four is affected. If no player is within 64.0 blocks, only AngerTime
            // is written.
            if (RANDOM.nextInt(4) == 0) {
                Player jugadorCercano = level.m_45930_(enderman, 64.0);
                CompoundTag nbt = new CompoundTag();
                enderman.m_20240_(nbt);
                // 99999 ticks de enojo
                nbt.m_128405_("AngerTime", 99999);
                if (jugadorCercano != null) {
                    // AngryAt stores the UUID from the nearest player's m_142081_().
                    nbt.m_128362_("AngryAt", jugadorCercano.m_142081_());
                }
                // Loading the edited tag back applies the new keys to the enderman.
                enderman.m_20258_(nbt);
            }
        }
    }

    /**
     * Spawns a named Cat at base's position and yaw, and marks it with "EsSupernova" so
     * alMorirGatoSupernova can recognise it. If m_20615_ returns null, nothing spawns.
     */
    private static void transformarAGatoSupernova(ServerLevel level, LivingEntity base) {
        Cat gato = EntityType.f_20553_.m_20615_(level);
        if (gato != null) {
            gato.m_7678_(base.m_20185_(), base.m_20186_(), base.m_20189_(), base.m_146908_(), 0);
            gato.m_6593_(new TextComponent("§c§lGato Supernova"));
            gato.getPersistentData().m_128379_("EsSupernova", true);
            level.m_7967_(gato);
        }
    }

    @SubscribeEvent
    public static void alMorirGatoSupernova(LivingDeathEvent event) {
        // There is no day or side check here: any Cat carrying the flag explodes on death.
        if (event.getEntityLiving() instanceof Cat gato) {
            if (gato.getPersistentData().m_128471_("EsSupernova")) {
                // A power 3.0F explosion with BREAK destroys blocks, and the cat is passed as the
                // source entity.
                gato.f_19853_.m_46511_(gato, gato.m_20185_(), gato.m_20186_(), gato.m_20189_(), 3.0F, Explosion.BlockInteraction.BREAK);
            }
        }
    }

    // --- 5. DROPS DE SHULKER DÍA 40 ---
    @SubscribeEvent
    public static void alMorirShulkerDia40(LivingDropsEvent event) {
        if (event.getEntity().f_19853_.m_5776_()) return;

        if (event.getEntityLiving() instanceof Shulker) {
            long diaActual = DayManager.getCurrentDay();
            if (diaActual < 40) return;

            // From day 40, every shulker's drop list is emptied. With a 1-in-50 roll (2% per
            // kill), one f_42748_ is then spawned through m_19998_ on the entity rather than added
            // to that list.
            event.getDrops().clear();
            if (RANDOM.nextInt(50) == 0) {
                event.getEntityLiving().m_19998_(Items.f_42748_);
            }
        }
    }
}

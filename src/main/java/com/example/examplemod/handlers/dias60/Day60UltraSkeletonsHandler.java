/*
 * Turns skeletons that spawn from day 60 on into one of eight named variants (nine from day 70),
 * each with its own health, gear and effects; some variants are swapped for a new wither skeleton.
 * onSkeletonSpawn picks the variant through the shared RANDOM and calls one builder, and all
 * builders rely on setearVida, encantarItem and crearCueroTeñido. The Demoníaco, Científico and
 * Pirómano builders store a boolean flag in the skeleton's persistent data. When a living entity
 * is hurt by an arrow, onArrowHit reads those flags back from the arrow's shooter, so the key
 * strings link the two events.
 */
package com.example.examplemod.handlers.dias60;

import com.example.examplemod.handlers.DayManager;

import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Explosion;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hardcoreextremo", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Day60UltraSkeletonsHandler {

    /**
     * One generator is shared by every spawn event; it only decides which variant a skeleton
     * becomes.
     */
    private static final Random RANDOM = new Random();

    // ==========================================
    // 1. EVENTO DE INVOCACIÓN (8 tipos, 9 desde el día 70)
    // ==========================================
    @SubscribeEvent
    public static void onSkeletonSpawn(LivingSpawnEvent.SpecialSpawn event) {
        // Returns before the day is read when the entity is null or m_5776_() on its level is
        // true.
        if (event.getEntity() == null || event.getEntity().m_183503_().m_5776_()) return;

        if (DayManager.getCurrentDay() < 60) return;

        // Entities that are not Skeleton instances return here without the event being cancelled.
        if (event.getEntity() instanceof Skeleton skeleton) {
            
            // 1. Calculamos cuántos tipos distintos de esqueleto están habilitados según el día
            int limiteRandom = (DayManager.getCurrentDay() >= 70) ? 9 : 8; 
            
            // 2. Obtenemos el número del azar dentro de ese límite
            int tipo = RANDOM.nextInt(limiteRandom);

            // Before day 70 tipo comes from nextInt(8), so it is 0 to 7 and case 8 is never
            // reached. From day 70 it comes from nextInt(9), so one spawn in nine takes case 8. No
            // default is needed because tipo always matches a case.
            switch (tipo) {
                case 0 -> aplicarGuerrero(skeleton);
                case 1 -> aplicarInfernal(skeleton);
                case 2 -> aplicarAsesino(skeleton);
                case 3 -> transformarEnTactico(skeleton);
                case 4 -> transformarEnPesadilla(skeleton);
                case 5 -> aplicarDemoniaco(skeleton);
                case 6 -> aplicarCientifico(skeleton);
                case 7 -> transformarEnDefinitivo(skeleton);
                case 8 -> aplicarPiromano(skeleton); // El Pirómano entra aquí si el día es >= 70
            }
            // Canceling skips the spawn setup, which would hand the skeleton a plain bow over the
            // weapon given above.
            event.setCanceled(true);
        }
    }

    // ----------------------------------------------------------------
    // 2. TIPOS DE ULTRA ESQUELETO
    // ----------------------------------------------------------------

    private static void aplicarGuerrero(Skeleton s) {
        // The name's leading § code is passed to TextComponent exactly as written. The same
        // pattern of name, health, gear and effects is repeated in every builder below.
        s.m_6593_(new TextComponent("§bUltra Esqueleto Guerrero"));
        setearVida(s, 50.0);
        s.m_8061_(EquipmentSlot.HEAD, encantarItem(Items.f_42472_, Enchantments.f_44965_, 5));
        s.m_8061_(EquipmentSlot.CHEST, encantarItem(Items.f_42473_, Enchantments.f_44965_, 5));
        s.m_8061_(EquipmentSlot.LEGS, encantarItem(Items.f_42474_, Enchantments.f_44965_, 5));
        s.m_8061_(EquipmentSlot.FEET, encantarItem(Items.f_42475_, Enchantments.f_44965_, 5));
        // The level is passed to m_41663_ exactly as given; encantarItem does not clamp it, so 50
        // is stored as is.
        s.m_8061_(EquipmentSlot.MAINHAND, encantarItem(Items.f_42411_, Enchantments.f_44988_, 50));
    }

    private static void aplicarInfernal(Skeleton s) {
        s.m_6593_(new TextComponent("§7Ultra Esqueleto Infernal"));
        setearVida(s, 50.0);
        s.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
        s.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
        s.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42470_));
        s.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42471_));
        
        // The axe starts with one enchantment from encantarItem, and the next line adds a second
        // one to the same stack before it is equipped.
        ItemStack axe = encantarItem(Items.f_42391_, Enchantments.f_44977_, 100);
        axe.m_41663_(Enchantments.f_44981_, 20); 
        s.m_8061_(EquipmentSlot.MAINHAND, axe);
    }

    private static void aplicarAsesino(Skeleton s) {
        s.m_6593_(new TextComponent("§eUltra Esqueleto Asesino"));
        setearVida(s, 30.0);
        // The effect uses duration 999999 and amplifier 3, with both boolean arguments false.
        s.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 999999, 3, false, false));
        s.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42476_));
        s.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42477_));
        s.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42478_));
        s.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42479_));
        s.m_8061_(EquipmentSlot.MAINHAND, encantarItem(Items.f_42717_, Enchantments.f_44977_, 100));
    }

    private static void transformarEnTactico(Skeleton s) {
        // A new entity is made in the skeleton's own level. If m_20615_ returns null, nothing
        // below runs and the skeleton keeps its spawn state, while onSkeletonSpawn still cancels
        // the event.
        WitherSkeleton tactico = EntityType.f_20497_.m_20615_(s.m_183503_());
        if (tactico != null) {
            // The position and both rotation values are copied from s, so this must happen before
            // s is removed further down.
            tactico.m_7678_(s.m_20185_(), s.m_20186_(), s.m_20189_(), s.m_146908_(), s.m_146909_());
            tactico.m_6593_(new TextComponent("§fUltra Esqueleto Táctico"));
            setearVida(tactico, 30.0);
            tactico.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42464_));
            tactico.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42465_));
            tactico.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42466_));
            tactico.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42467_));
            ItemStack bow = encantarItem(Items.f_42411_, Enchantments.f_44989_, 50);
            bow.m_41663_(Enchantments.f_44988_, 110);
            tactico.m_8061_(EquipmentSlot.MAINHAND, bow);
            // The new entity is added before m_146870_ is called on s, because the copy still
            // reads s's level at this point.
            s.m_183503_().m_7967_(tactico);
            s.m_146870_();
        }
    }

    private static void transformarEnPesadilla(Skeleton s) {
        // Follows the same replacement steps as transformarEnTactico: create, copy position,
        // equip, add, then remove s.
        WitherSkeleton pesadilla = EntityType.f_20497_.m_20615_(s.m_183503_());
        if (pesadilla != null) {
            pesadilla.m_7678_(s.m_20185_(), s.m_20186_(), s.m_20189_(), s.m_146908_(), s.m_146909_());
            pesadilla.m_6593_(new TextComponent("§4Ultra Esqueleto Pesadilla"));
            setearVida(pesadilla, 30.0);
            pesadilla.m_8061_(EquipmentSlot.HEAD, crearCueroTeñido(Items.f_42407_, 0x990000));
            pesadilla.m_8061_(EquipmentSlot.CHEST, crearCueroTeñido(Items.f_42408_, 0x990000));
            pesadilla.m_8061_(EquipmentSlot.LEGS, crearCueroTeñido(Items.f_42462_, 0x990000));
            pesadilla.m_8061_(EquipmentSlot.FEET, crearCueroTeñido(Items.f_42463_, 0x990000));
            pesadilla.m_8061_(EquipmentSlot.MAINHAND, encantarItem(Items.f_42411_, Enchantments.f_44988_, 150));
            s.m_183503_().m_7967_(pesadilla);
            s.m_146870_();
        }
    }

    private static void aplicarDemoniaco(Skeleton s) {
        s.m_6593_(new TextComponent("§1Ultra Esqueleto Demoníaco"));
        setearVida(s, 50.0);
        s.m_8061_(EquipmentSlot.HEAD, crearCueroTeñido(Items.f_42407_, 0x1A237E));
        s.m_8061_(EquipmentSlot.CHEST, crearCueroTeñido(Items.f_42408_, 0x1A237E));
        s.m_8061_(EquipmentSlot.LEGS, crearCueroTeñido(Items.f_42462_, 0x1A237E));
        s.m_8061_(EquipmentSlot.FEET, crearCueroTeñido(Items.f_42463_, 0x1A237E));
        // Only this item is held; the extra effect comes from the flag set below.
        s.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        // This flag lives in the skeleton's persistent data and is read back in onArrowHit from
        // the arrow's shooter. The key strings here and there must match exactly.
        s.getPersistentData().m_128379_("ExplosiveArrows", true); 
    }

    private static void aplicarCientifico(Skeleton s) {
        s.m_6593_(new TextComponent("§2Ultra Esqueleto Científico"));
        setearVida(s, 50.0);
        s.m_8061_(EquipmentSlot.HEAD, crearCueroTeñido(Items.f_42407_, 0x1B5E20));
        s.m_8061_(EquipmentSlot.CHEST, crearCueroTeñido(Items.f_42408_, 0x1B5E20));
        s.m_8061_(EquipmentSlot.LEGS, crearCueroTeñido(Items.f_42462_, 0x1B5E20));
        s.m_8061_(EquipmentSlot.FEET, crearCueroTeñido(Items.f_42463_, 0x1B5E20));
        s.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        // Sets the key that onArrowHit reads to apply its four effects to a player target.
        s.getPersistentData().m_128379_("EffectArrows", true); 
    }

    private static void transformarEnDefinitivo(Skeleton s) {
        // Same null-guarded replacement as the other transforming builders, with 200 health
        // instead of 30.
        WitherSkeleton wither = EntityType.f_20497_.m_20615_(s.m_183503_());
        if (wither != null) {
            wither.m_7678_(s.m_20185_(), s.m_20186_(), s.m_20189_(), s.m_146908_(), s.m_146909_());
            wither.m_6593_(new TextComponent("§0§lUltra Esqueleto Definitivo"));
            setearVida(wither, 200.0);
            wither.m_21530_();
            wither.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 999999, 1, false, false));
            // Level 3765 goes straight into m_41663_ through encantarItem, as with the other
            // levels in this class.
            wither.m_8061_(EquipmentSlot.MAINHAND, encantarItem(Items.f_42411_, Enchantments.f_44988_, 3765));
            s.m_183503_().m_7967_(wither);
            s.m_146870_();
        }
    }

    // ----------------------------------------------------------------
    // ESQUELETO PIRÓMANO (ID: 8)
    // ----------------------------------------------------------------
    private static void aplicarPiromano(Skeleton s) {
        s.m_6593_(new TextComponent("§6§lUltra Esqueleto Pirómano"));
        setearVida(s, 45.0);
        
        // Equipamiento visual de fuego
        s.m_8061_(EquipmentSlot.HEAD, crearCueroTeñido(Items.f_42407_, 0xFF6600));
        s.m_8061_(EquipmentSlot.CHEST, crearCueroTeñido(Items.f_42408_, 0xFF3300));
        s.m_8061_(EquipmentSlot.LEGS, crearCueroTeñido(Items.f_42462_, 0xFF6600));
        s.m_8061_(EquipmentSlot.FEET, crearCueroTeñido(Items.f_42463_, 0xFF3300));
        
        // Two enchantments are put on one stack, at levels 2 and 10.
        ItemStack bow = encantarItem(Items.f_42411_, Enchantments.f_44990_, 2);
        bow.m_41663_(Enchantments.f_44988_, 10);
        s.m_8061_(EquipmentSlot.MAINHAND, bow);
        
        // Sets the key that onArrowHit reads to call m_20254_(10) on whatever entity was hit.
        s.getPersistentData().m_128379_("FireArrows", true); 
    }

    @SubscribeEvent
    public static void onArrowHit(LivingHurtEvent event) {
        // The handler runs for every hurt living entity, but goes on only when the direct damage
        // source is an AbstractArrow whose m_37282_() is a LivingEntity. The flags are read from
        // that shooter, not from the arrow.
        if (event.getSource().m_7640_() instanceof AbstractArrow arrow) {
            if (arrow.m_37282_() instanceof LivingEntity shooter) {
                
                // Esqueleto Demoníaco: Explosiones
                if (shooter.getPersistentData().m_128471_("ExplosiveArrows")) {
                    // Called with null in place of an entity, at the hurt entity's coordinates,
                    // with 2.0f, false and Explosion.BlockInteraction.NONE. The three flag checks
                    // are independent, so a shooter holding several flags triggers each matching
                    // effect.
                    shooter.m_183503_().m_46518_(null, event.getEntityLiving().m_20185_(), event.getEntityLiving().m_20186_(), event.getEntityLiving().m_20189_(), 2.0f, false, Explosion.BlockInteraction.NONE);
                }
                
                // Esqueleto Científico: efectos por 3 minutos
                if (shooter.getPersistentData().m_128471_("EffectArrows")) {
                    // Non-player targets hit by a shooter with this flag get none of the four
                    // effects.
                    if (event.getEntityLiving() instanceof Player player) {
                        int tresMinutosTicks = 3600; // 3 minutos x 60 segundos x 20 ticks
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, tresMinutosTicks, 2)); 
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, tresMinutosTicks, 0));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, tresMinutosTicks, 0));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, tresMinutosTicks, 2));
                    }
                }

                // Esqueleto Pirómano: incendia al objetivo por 10 segundos
                if (shooter.getPersistentData().m_128471_("FireArrows")) {
                    // Unlike the Científico branch, this one runs for any hurt living entity,
                    // player or not.
                    event.getEntityLiving().m_20254_(10);
                }
            }
        }
    }

    // ----------------------------------------------------------------
    // MÉTODOS AUXILIARES
    // ----------------------------------------------------------------
    private static void setearVida(Mob mob, double cantidad) {
        // The attribute found with Attributes.f_22276_ receives cantidad, then the mob gets the
        // same amount as a float. If the lookup returns null, neither step runs and the mob keeps
        // its default value.
        AttributeInstance attr = mob.m_21051_(Attributes.f_22276_);
        if (attr != null) {
            attr.m_22100_(cantidad);
            mob.m_21153_((float) cantidad);
        }
    }

    /**
     * Every call returns a fresh one-item stack with a single enchantment, so callers can add more
     * enchantments without affecting other slots.
     */
    private static ItemStack encantarItem(Item item, Enchantment ench, int lvl) {
        ItemStack stack = new ItemStack(item);
        stack.m_41663_(ench, lvl);
        return stack;
    }

    private static ItemStack crearCueroTeñido(Item item, int color) {
        ItemStack stack = new ItemStack(item);
        // The int is written under "color" inside the stack's "display" compound, which m_41698_
        // fetches for that name.
        CompoundTag displayTag = stack.m_41698_("display");
        displayTag.m_128405_("color", color);
        return stack;
    }
}

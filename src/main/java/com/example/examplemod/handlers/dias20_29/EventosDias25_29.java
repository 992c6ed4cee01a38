/*
 * Strengthens Ghasts, Ravagers and non-cave Spiders as they spawn from day 25 on, and replaces the
 * Ravager's totem drop with a one-in-five roll. It also builds the enchanted Infernium armour set
 * and gives it to a player. On each server player tick it adds or removes a max-health bonus,
 * depending on whether all four Infernium pieces are worn. The spawn and drop handlers both read
 * the day from DayManager and share one Random. fabricarSetInfernium builds each piece with
 * crearPiezaInfernium and hands it over through otorgarItem.
 */
package com.example.examplemod.handlers.dias20_29;

import com.example.examplemod.handlers.DayManager;
import com.example.examplemod.item.ModItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hardcoreextremo", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventosDias25_29 {
    /**
     * Shared by the spawn and drop handlers for the health, explosion-power, effect-order and
     * totem rolls.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void alAparecerMob(LivingSpawnEvent.SpecialSpawn event) {
        // Returns early on the client side, so the rolls and attribute changes below happen only
        // once, on the server.
        if (event.getEntity().f_19853_.m_5776_()) return;
        long diaActual = DayManager.getCurrentDay();
        // Days below 25 leave spawns untouched; there is no upper bound, so these changes keep
        // applying after day 29.
        if (diaActual < 25) return;

        LivingEntity entidad = event.getEntityLiving();

        // 1. GHAST MEJORADO (Día 25+)
        if (entidad instanceof Ghast ghast) {
            // The health roll falls in [40, 60); for example, nextFloat 0.5 gives 40 + 10 = 50.
            float vidaAleatoria = 40.0F + (RANDOM.nextFloat() * 20.0F);
            AttributeInstance maxHealth = ghast.m_21051_(Attributes.f_22276_);
            if (maxHealth != null) {
                // The base maximum is set before the current health, so the new health value is
                // not capped by the old maximum.
                maxHealth.m_22100_(vidaAleatoria);
                ghast.m_21153_(vidaAleatoria);
            }
            // Explosión más fuerte
            CompoundTag nbt = new CompoundTag();
            // The ghast's data is saved into the tag, ExplosionPower is overwritten, and the tag
            // is loaded back, so every other saved field keeps its value.
            ghast.m_20240_(nbt);
            // nextInt(3) yields 0 to 2, so the power is 3, 4 or 5.
            nbt.m_128405_("ExplosionPower", 3 + RANDOM.nextInt(3));
            ghast.m_20258_(nbt);
        }

        // 2. RAVAGER (Día 25+)
        if (entidad instanceof Ravager ravager) {
            // A duration of Integer.MAX_VALUE keeps both effects for practically the mob's whole
            // life; the amplifier is the level minus one.
            ravager.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 1)); // Strength II
            ravager.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 0)); // Speed I
        }

        // 3. ARAÑAS MEJORADAS (Día 25+)
        if (entidad instanceof Spider spider && !(entidad instanceof CaveSpider)) {
            // The persistent flag stops a re-roll, so a spider that already got its effects is
            // skipped if the event fires for it again.
            if (!spider.getPersistentData().m_128471_("ProcesadoDia25")) {
                List<MobEffectInstance> efectos = new ArrayList<>();
                efectos.add(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 2)); // Speed III
                efectos.add(new MobEffectInstance(MobEffects.f_19605_, Integer.MAX_VALUE, 3)); // Regeneration IV
                efectos.add(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 3)); // Strength IV
                efectos.add(new MobEffectInstance(MobEffects.f_19603_, Integer.MAX_VALUE, 3)); // Jump Boost IV
                efectos.add(new MobEffectInstance(MobEffects.f_19619_, Integer.MAX_VALUE, 0)); // Glowing
                efectos.add(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 0)); // Invisibility
                efectos.add(new MobEffectInstance(MobEffects.f_19591_, Integer.MAX_VALUE, 0)); // Slow Falling
                efectos.add(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 2)); // Resistance III

                // Aplica 5 efectos al azar
                Collections.shuffle(efectos);
                // After the shuffle, the first 5 of the 8 effects are applied, so each spider gets
                // a random set of five different effects.
                for (int i = 0; i < 5; i++) {
                    spider.m_7292_(efectos.get(i));
                }
                // The flag is written only after the effects are applied.
                spider.getPersistentData().m_128379_("ProcesadoDia25", true);
            }
        }
    }

    @SubscribeEvent
    public static void alMorirEntidadDrops(LivingDropsEvent event) {
        if (event.getEntity().f_19853_.m_5776_()) return;
        long diaActual = DayManager.getCurrentDay();
        // Uses the same day-25 floor as spawns.
        if (diaActual < 25) return;

        // 1. RAVAGER - Totem Chance (Day 25+)
        if (event.getEntityLiving() instanceof Ravager ravager) {
            // Totems in the normal drop list are removed first, so the roll below is the only way
            // this handler yields a totem.
            event.getDrops().removeIf(itemEntity -> itemEntity.m_32055_().m_150930_(Items.f_42747_));
            // 1 in 5 chance to drop a totem
            if (RANDOM.nextInt(5) == 0) {
                ravager.m_19998_(Items.f_42747_);
            }
        }
    }

    // --- MECÁNICAS INFERNIUM ---
    public static void fabricarSetInfernium(ServerPlayer player) {
        // Each piece gets its own display name; crearPiezaInfernium picks the slot-specific
        // enchantments from the base item's name.
        ItemStack casco = crearPiezaInfernium(ModItems.INFERNIUM_HELMET.get(), "§c§lCasco de Infernium");
        ItemStack pechera = crearPiezaInfernium(ModItems.INFERNIUM_CHESTPLATE.get(), "§c§lPechera de Infernium");
        ItemStack pantalones = crearPiezaInfernium(ModItems.INFERNIUM_LEGGINGS.get(), "§c§lPantalones de Infernium");
        ItemStack botas = crearPiezaInfernium(ModItems.INFERNIUM_BOOTS.get(), "§c§lBotas de Infernium");

        // Pieces are given helmet first and boots last, and each one goes through the inventory
        // fallback in otorgarItem on its own.
        otorgarItem(player, casco);
        otorgarItem(player, pechera);
        otorgarItem(player, pantalones);
        otorgarItem(player, botas);
    }

    private static ItemStack crearPiezaInfernium(ItemLike itemBase, String nombreCustom) {
        ItemStack pieza = new ItemStack(itemBase);
        pieza.m_41714_(new TextComponent(nombreCustom));
        CompoundTag tags = pieza.m_41784_();
        // Unbreakable is written into the stack's own tag, next to the display name set above.
        tags.m_128379_("Unbreakable", true);

        pieza.m_41663_(Enchantments.f_44965_, 4);  // Protection IV
        pieza.m_41663_(Enchantments.f_44986_, 3);  // Unbreaking III
        pieza.m_41663_(Enchantments.f_44962_, 1);  // Mending
        pieza.m_41663_(Enchantments.f_44972_, 3);  // Thorns III

        // The slot is detected by a substring of the item's string form: "helmet" adds the
        // breathing enchantments, "boots" adds the movement ones, and chestplate and leggings keep
        // only the four shared enchantments.
        String nombreItem = itemBase.m_5456_().toString();
        if (nombreItem.contains("helmet")) {
            pieza.m_41663_(Enchantments.f_44970_, 3); // Respiration III
            pieza.m_41663_(Enchantments.f_44971_, 1); // Aqua Affinity
        } else if (nombreItem.contains("boots")) {
            pieza.m_41663_(Enchantments.f_44967_, 4); // Feather Falling IV
            pieza.m_41663_(Enchantments.f_44973_, 3); // Depth Strider III
            pieza.m_41663_(Enchantments.f_44976_, 3); // Soul Speed III
        }
        return pieza;
    }

    private static void otorgarItem(ServerPlayer player, ItemStack item) {
        // When adding to the inventory returns false, the stack is passed to m_36176_ instead.
        if (!player.m_150109_().m_36054_(item)) {
            player.m_36176_(item, false);
        }
    }

    // --- BONIFICACIÓN DE SALUD POR SET INFERNIUM ---
    private static final java.util.UUID INFERNIUM_HEALTH_UUID = java.util.UUID.fromString("4a62d1b0-1234-5678-abcd-ef1234567890");

    /**
     * Runs at the END phase of each player tick on the server; the fixed UUID lets a later tick
     * find the bonus, so it is added at most once and can be removed.
     */
    @SubscribeEvent
    public static void verificarSetInferniumCompleto(net.minecraftforge.event.TickEvent.PlayerTickEvent event) {
        if (event.phase != net.minecraftforge.event.TickEvent.Phase.END || event.player.f_19853_.m_5776_()) return;

        Player player = event.player;
        AttributeInstance maxHealthAttr = player.m_21051_(Attributes.f_22276_);
        if (maxHealthAttr == null) return;

        boolean tieneCasco = player.m_6844_(net.minecraft.world.entity.EquipmentSlot.HEAD).m_41720_() == ModItems.INFERNIUM_HELMET.get();
        boolean tienePechera = player.m_6844_(net.minecraft.world.entity.EquipmentSlot.CHEST).m_41720_() == ModItems.INFERNIUM_CHESTPLATE.get();
        boolean tienePantalones = player.m_6844_(net.minecraft.world.entity.EquipmentSlot.LEGS).m_41720_() == ModItems.INFERNIUM_LEGGINGS.get();
        boolean tieneBotas = player.m_6844_(net.minecraft.world.entity.EquipmentSlot.FEET).m_41720_() == ModItems.INFERNIUM_BOOTS.get();
        // All four slots must hold their Infernium item; any missing or different piece counts as
        // an incomplete set.
        boolean tieneSetCompleto = tieneCasco && tienePechera && tienePantalones && tieneBotas;

        AttributeModifier modificadorExistente = maxHealthAttr.m_22111_(INFERNIUM_HEALTH_UUID);

        if (tieneSetCompleto) {
            if (modificadorExistente == null) {
                // Adds 4.0 to max health; for example, a maximum of 20 becomes 24 while the set is
                // worn.
                AttributeModifier nuevoModificador = new AttributeModifier(INFERNIUM_HEALTH_UUID, "Infernium Set Bonus", 4.0, AttributeModifier.Operation.ADDITION);
                maxHealthAttr.m_22118_(nuevoModificador);
            }
        } else {
            if (modificadorExistente != null) {
                maxHealthAttr.m_22120_(INFERNIUM_HEALTH_UUID);
                // Removing the bonus drops the maximum, for example from 24 back to 20, so health
                // above it is clamped to the new maximum.
                if (player.m_21223_() > player.m_21233_()) {
                    player.m_21153_(player.m_21233_());
                }
            }
        }
    }
}

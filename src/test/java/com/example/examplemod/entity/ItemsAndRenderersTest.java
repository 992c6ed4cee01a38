/*
 * Checks the mod's items, block and two renderers through the test host: apples are eaten through
 * the items' use and finish hooks, tools and armour are used and worn, and the fixed values on the
 * registry objects are compared. Tests that need a player get a fresh server and an op-4 player at
 * 10 health from player(). The day set with TestHost.day picks the branch in the hyper apple and
 * ghast texture tests, which set it themselves.
 */
package com.example.examplemod.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.example.examplemod.HardcoreExtremo;
import com.example.examplemod.TestHost;
import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.item.HyperGoldenAppleItem;
import com.example.examplemod.item.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

class ItemsAndRenderersTest {

    /**
     * m_6832_ with this stack must be true for the four Infernium pieces and false for the
     * Netherium ones.
     */
    private static final ItemStack INGOT = new ItemStack(Items.f_42418_);

    /** Loads the mod (TestHost's first use) before any test reaches a registry object or a renderer. */
    @BeforeAll
    static void loadTheMod() {
        // Any TestHost call runs its static block, which loads the mod; this one also sets the day
        // to 0.
        TestHost.day(0);
    }

    private static ServerPlayer player(String name) {
        // A new server per player keeps the tests apart, and 10 health, below the maximum, lets
        // later checks see how much each apple heals.
        ServerPlayer p = TestHost.player(TestHost.server(), name, 4);
        p.m_21153_(10);
        return p;
    }

    /** Uses the item in the main hand and, when eating starts, finishes it; returns what is left. */
    private static int eat(LivingEntity e, Item item) {
        ItemStack s = new ItemStack(item);
        e.m_8061_(EquipmentSlot.MAINHAND, s);
        // A Player is fed only when the use hook answers CONSUME, so a refused apple keeps its
        // item and eat returns 1 instead of 0; other entities skip straight to m_5922_.
        if (!(e instanceof Player p) || item.m_7203_(e.f_19853_, p, InteractionHand.MAIN_HAND).result == InteractionResult.CONSUME)
            item.m_5922_(s, e.f_19853_, e);
        return s.count;
    }

    private static String last(Player p) {
        List<String> chat = TestHost.texts(p.chat);
        return chat.get(chat.size() - 1);
    }

    @Test
    void hyperAppleGivesOneBonusPerPhaseAndRefusesPastTheLimit() {
        Item apple = ModItems.HYPER_GOLDEN_APPLE.get();
        ServerPlayer p = player("Hyper1");
        // Day 59 is still the first phase and day 60 the second, one day on each side of the
        // boundary.
        TestHost.day(59);
        assertEquals(0, eat(p, apple));
        assertTrue(p.getPersistentData().m_128471_("HyperAppleEaten_Fase1"));
        // The first modifier adds 4.0 maximum health, two hearts, and health goes from 10 to 24;
        // the second adds 4 more, giving the 28 maximum checked below.
        assertEquals(4.0, p.m_21051_(Attributes.f_22276_).m_22111_(HyperGoldenAppleItem.HYPER_APPLE_UUID_1).amount);
        assertEquals(24, p.m_21223_());
        assertEquals("§a¡Tu salud máxima ha aumentado permanentemente! (+2 Corazones)", last(p));
        assertEquals(1, eat(p, apple));
        assertEquals("§cYa consumiste tu manzana de esta fase.", last(p));
        TestHost.day(60);
        // Back to 10 health, so the 28 below comes from this apple alone.
        p.m_21153_(10);
        assertEquals(0, eat(p, apple));
        assertEquals("§5¡Has alcanzado la evolución máxima de salud! (+2 Corazones Extra)", last(p));
        assertEquals(28, p.m_21223_());
        assertEquals(1, eat(p, apple));
        assertEquals("§cYa alcanzaste el límite máximo de Hyper Manzanas.", last(p));
        assertEquals(28, p.m_21233_());

        // A player who missed the first phase: on day 60 the first apple still gives the phase-one
        // bonus without setting the phase-two flag, the second gives phase two, and a third is
        // refused.
        ServerPlayer q = player("Hyper2");
        assertEquals(0, eat(q, apple));
        assertEquals("§a¡Has recibido el boost de salud de la primera fase!", last(q));
        assertFalse(q.getPersistentData().m_128471_("HyperAppleEaten_Fase2"));
        assertEquals(24, q.m_21223_());
        assertEquals(0, eat(q, apple));
        assertEquals(28, q.m_21223_());
        assertEquals(1, eat(q, apple));
    }

    @Test
    void superAppleGivesFiveEffectsAndHealsFour() {
        ServerPlayer p = player("Super");
        assertEquals(0, eat(p, ModItems.SUPER_GOLDEN_APPLE.get()));
        // Compared in the map's order as name, ticks and amplifier; absorption 2400 3, for
        // example, is 120 seconds at level IV.
        assertEquals("[regeneration 400 1, resistance 6000 0, fire_resistance 6000 0, absorption 2400 3, health_boost 6000 0]",
                p.effects.values().stream().map(e -> e.effect + " " + e.duration + " " + e.amplifier).toList().toString());
        // 10 + 4 = 14: the apple heals four.
        assertEquals(14, p.m_21223_());
        // Only a player gets them.
        LivingEntity zombie = EntityType.f_20501_.m_20615_(p.f_19853_);
        assertEquals(0, eat(zombie, ModItems.SUPER_GOLDEN_APPLE.get()));
        assertTrue(zombie.effects.isEmpty());
    }

    @Test
    void inferniumToolsWearNothing() {
        ServerPlayer p = player("Tools");
        BlockState block = new BlockState(ModBlocks.NETHERIUM_BLOCK.get());
        for (RegistryObject<Item> o : List.of(ModItems.INFERNIUM_SWORD, ModItems.INFERNIUM_PICKAXE, ModItems.INFERNIUM_AXE,
                ModItems.INFERNIUM_SHOVEL, ModItems.INFERNIUM_HOE)) {
            TieredItem tool = (TieredItem) o.get();
            ItemStack s = new ItemStack(tool);
            // Hitting an entity and mining the block both return true yet leave the damage at 0,
            // even though the stack is damageable.
            assertTrue(tool.m_7579_(s, EntityType.f_20501_.m_20615_(p.f_19853_), p));
            assertTrue(tool.m_6813_(s, p.f_19853_, block, new BlockPos(0, 0, 0), p));
            assertEquals(0, s.damage);
            assertTrue(s.isDamageableItem());
            assertFalse(tool.m_41465_());
            assertEquals(999999, tool.maxDamage);
            assertEquals(30, tool.getItemEnchantability(s));
            Tier t = tool.m_43314_();
            // The tier's first three values, plus whether its m_6282_ ingredient holds no items.
            assertEquals("12.0 8.0 5 true", t.m_6624_() + " " + t.m_6631_() + " " + t.m_6604_() + " " + t.m_6282_().items.isEmpty());
        }
        assertEquals(11, ((SwordItem) ModItems.INFERNIUM_SWORD.get()).attackDamage);
    }

    @Test
    void armourMaterialsTexturesAndWear() {
        ServerPlayer p = player("Armour");
        List<RegistryObject<Item>> items = List.of(ModItems.INFERNIUM_HELMET, ModItems.INFERNIUM_CHESTPLATE,
                ModItems.INFERNIUM_LEGGINGS, ModItems.INFERNIUM_BOOTS, ModItems.NETHERIUM_HELMET,
                ModItems.NETHERIUM_CHESTPLATE, ModItems.NETHERIUM_LEGGINGS, ModItems.NETHERIUM_BOOTS);
        // Each value is a slot factor of 11, 16, 15 or 13 times one multiplier: 50 for Infernium
        // (11·50 = 550) and 9999 for Netherium (11·9999 = 109989).
        int[] durability = {550, 800, 750, 650, 109989, 159984, 149985, 129987};
        int[] defense = {4, 9, 7, 4, 3, 8, 6, 3};
        for (int i = 0; i < 8; i++) {
            ArmorItem a = (ArmorItem) items.get(i).get();
            ItemStack s = new ItemStack(a);
            boolean infernium = i < 4;
            assertEquals(durability[i], a.maxDamage);
            assertEquals(defense[i], a.defense);
            assertEquals(30, a.getItemEnchantability(s));
            assertEquals(infernium, a.m_6832_(s, INGOT));
            // Only the Infernium pieces must pass m_8120_; the short-circuit skips the check for
            // Netherium.
            assertTrue(!infernium || a.m_8120_(s));
            s.m_41622_(5, p, x -> {});
            assertEquals(infernium ? 0 : 5, s.damage);
            // Leggings use layer 2 and the other slots layer 1, so Netherium leggings give the
            // netherium_layer_2.png path.
            assertEquals("hardcoreextremo:textures/models/armor/" + (infernium ? "infernium" : "netherium") + "_layer_"
                    + (a.slot == EquipmentSlot.LEGS ? 2 : 1) + ".png", a.getArmorTexture(s, p, a.slot, null));
        }
    }

    @Test
    void netheriumElytraFliesWornOut() {
        Item e = ModItems.NETHERIUM_ELYTRA.get();
        ItemStack s = new ItemStack(e);
        // 431 is one below the 432 maximum, and the nearly worn-out elytra must still fly.
        s.damage = 431;
        assertTrue(e.canElytraFly(s, player("Elytra")));
        assertEquals(EquipmentSlot.CHEST, e.getEquipmentSlot(s));
        assertEquals(30, e.getItemEnchantability(s));
        assertEquals(432, e.maxDamage);
        assertTrue(s.isDamageableItem());
    }

    @Test
    void relicsOrbAndNetheriumBlock() {
        for (RegistryObject<Item> o : List.of(ModItems.END_RELIC, ModItems.BEGINNING_RELIC, ModItems.LIFE_ORB)) {
            Item i = o.get();
            // All three stack to 1, are epic and sit in the mod's tab; only END_RELIC resists
            // fire.
            assertEquals(List.of(1, Rarity.EPIC, HardcoreExtremo.TAB_HARDCORE, o == ModItems.END_RELIC),
                    List.of(i.maxStackSize, i.rarity, i.category, i.fireResistant));
        }
        Block block = ModBlocks.NETHERIUM_BLOCK.get();
        var pr = block.properties;
        assertEquals(List.of(Material.f_76279_, 50.0F, 1200.0F, SoundType.f_56725_, true),
                List.of(pr.material, pr.destroyTime, pr.explosionResistance, pr.soundType, pr.requiresCorrectToolForDrops));
        BlockItem item = (BlockItem) ModItems.NETHERIUM_BLOCK.get();
        assertSame(block, item.block);
        assertTrue(item.fireResistant);
    }

    @SuppressWarnings("unchecked")
    private static <T> T renderer(EntityType<?> type) {
        // Builds the renderer from the provider the mod registered for the type; the unchecked
        // cast lets callers name the class they expect, and it fails with ClassCastException if
        // that class differs.
        return (T) ModLoader.renderers.get(type).m_174009_(new EntityRendererProvider.Context());
    }

    @Test
    void demonGhastTextureFromDay25() {
        DemonGhastRenderer r = renderer(EntityType.f_20453_);
        Ghast ghast = EntityType.f_20453_.m_20615_(null);
        // Day 24 keeps the vanilla texture; day 25 is the first day on the mod's texture.
        TestHost.day(24);
        assertEquals("minecraft:textures/entity/ghast/ghast.png", r.m_5478_(ghast).toString());
        TestHost.day(25);
        assertEquals("hardcoreextremo:textures/entity/demon_ghast.png", r.m_5478_(ghast).toString());
    }

    @Test
    void giantZombieDrawnAt3Point5WithItsAttributes() {
        GiantZombieEntity giant = ModEntities.GIANT_ZOMBIE.get().m_20615_(TestHost.overworld(TestHost.server()));
        GiantZombieRenderer r = renderer(ModEntities.GIANT_ZOMBIE.get());
        PoseStack pose = new PoseStack();
        // The pose starts at scale 1, so each axis ends at the renderer's factor, 3.5.
        r.m_7546_(giant, pose, 0);
        assertEquals(List.of(3.5F, 3.5F, 3.5F), List.of(pose.scaleX, pose.scaleY, pose.scaleZ));
        assertEquals(List.of(600.0, 20.0, 0.35, 64.0), List.of(Attributes.f_22276_, Attributes.f_22281_, Attributes.f_22279_,
                Attributes.f_22277_).stream().map(a -> giant.m_21051_(a).m_22135_()).toList());
        // The giant spawns with health equal to the first attribute's 600.
        assertEquals(600, giant.m_21223_());
    }
}

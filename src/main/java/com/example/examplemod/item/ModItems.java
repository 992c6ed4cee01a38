/*
 * Declares the mod's items in one DeferredRegister keyed by HardcoreExtremo.MOD_ID. Each entry is
 * given as a supplier, so the item object is built only when the register runs it. The two armor
 * material objects are created eagerly, and each is shared by the four pieces of its set. Other
 * code reaches the items through these RegistryObject fields, which resolve only after
 * registration.
 */
package com.example.examplemod.item;

import com.example.examplemod.HardcoreExtremo;
import com.example.examplemod.block.ModBlocks;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Must stay declared before every register call below: static fields initialize in source
     * order, so an earlier register call would find ITEMS still null.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS,
            HardcoreExtremo.MOD_ID);

    // === MATERIALES DE ARMADURA ===
    public static final InferniumArmorMaterial INFERNIUM = new InferniumArmorMaterial();
    /**
     * There is one material object per set: all four Infernium pieces get the same INFERNIUM, and
     * all four Netherium pieces the same NETHERIUM.
     */
    public static final NetheriumArmorMaterial NETHERIUM = new NetheriumArmorMaterial();

    /**
     * ModBlocks.NETHERIUM_BLOCK.get() sits inside the supplier, so the block is read when the item
     * is built rather than while this class initializes. The block must already be registered by
     * then.
     */
    public static final RegistryObject<Item> NETHERIUM_BLOCK = ITEMS.register("netherium_block",
            () -> new BlockItem(
                    ModBlocks.NETHERIUM_BLOCK.get(),
                    new Item.Properties().m_41491_(HardcoreExtremo.TAB_HARDCORE).m_41486_()));

    // === ARMADURAS INFERNIUM ===
    public static final RegistryObject<Item> INFERNIUM_HELMET = ITEMS.register("infernium_helmet",
            () -> new InferniumArmorItem(INFERNIUM, EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(HardcoreExtremo.TAB_HARDCORE).m_41486_()));

    /**
     * The armor entries differ only in name and EquipmentSlot; the slot is what the armor item
     * uses to choose layer_2 for LEGS and layer_1 for the rest.
     */
    public static final RegistryObject<Item> INFERNIUM_CHESTPLATE = ITEMS.register("infernium_chestplate",
            () -> new InferniumArmorItem(INFERNIUM, EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(HardcoreExtremo.TAB_HARDCORE).m_41486_()));

    public static final RegistryObject<Item> INFERNIUM_LEGGINGS = ITEMS.register("infernium_leggings",
            () -> new InferniumArmorItem(INFERNIUM, EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(HardcoreExtremo.TAB_HARDCORE).m_41486_()));

    public static final RegistryObject<Item> INFERNIUM_BOOTS = ITEMS.register("infernium_boots",
            () -> new InferniumArmorItem(INFERNIUM, EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(HardcoreExtremo.TAB_HARDCORE).m_41486_()));

    // === ARMADURAS NETHERIUM (con sus propias texturas) ===
    public static final RegistryObject<Item> NETHERIUM_HELMET = ITEMS.register("netherium_helmet",
            () -> new NetheriumArmorItem(NETHERIUM, EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(HardcoreExtremo.TAB_HARDCORE).m_41486_()));

    /**
     * Netherium pieces use NetheriumArmorItem, which, unlike InferniumArmorItem, reports every
     * stack as damageable.
     */
    public static final RegistryObject<Item> NETHERIUM_CHESTPLATE = ITEMS.register("netherium_chestplate",
            () -> new NetheriumArmorItem(NETHERIUM, EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(HardcoreExtremo.TAB_HARDCORE).m_41486_()));

    public static final RegistryObject<Item> NETHERIUM_LEGGINGS = ITEMS.register("netherium_leggings",
            () -> new NetheriumArmorItem(NETHERIUM, EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(HardcoreExtremo.TAB_HARDCORE).m_41486_()));

    public static final RegistryObject<Item> NETHERIUM_BOOTS = ITEMS.register("netherium_boots",
            () -> new NetheriumArmorItem(NETHERIUM, EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(HardcoreExtremo.TAB_HARDCORE).m_41486_()));

    /**
     * Each name passed to register becomes the item's id under HardcoreExtremo.MOD_ID, and names
     * must not repeat within ITEMS.
     */
    public static final RegistryObject<Item> SUPER_GOLDEN_APPLE = ITEMS.register("super_golden_apple",
            () -> new SuperGoldenAppleItem());

    public static final RegistryObject<Item> HYPER_GOLDEN_APPLE = ITEMS.register("hyper_golden_apple",
            () -> new HyperGoldenAppleItem());

    /**
     * The tools take no arguments because each constructor builds its own InferniumItemTier and
     * properties.
     */
    public static final RegistryObject<Item> INFERNIUM_SWORD = ITEMS.register("infernium_sword",
            () -> new InferniumSwordItem());

    public static final RegistryObject<Item> INFERNIUM_PICKAXE = ITEMS.register("infernium_pickaxe",
            () -> new InferniumPickaxeItem());
    public static final RegistryObject<Item> INFERNIUM_AXE = ITEMS.register("infernium_axe",
            () -> new InferniumAxeItem());
    public static final RegistryObject<Item> INFERNIUM_SHOVEL = ITEMS.register("infernium_shovel",
            () -> new InferniumShovelItem());
    public static final RegistryObject<Item> INFERNIUM_HOE = ITEMS.register("infernium_hoe",
            () -> new InferniumHoeItem());
    public static final RegistryObject<Item> NETHERIUM_ELYTRA = ITEMS.register("netherium_elytra",
            () -> new NetheriumElytraItem());

    // === RELIQUIA DEL FIN ===
    public static final RegistryObject<Item> END_RELIC = ITEMS.register("end_relic",
            () -> new EndRelicItem());

    // === LIFE ORB ===
    public static final RegistryObject<Item> LIFE_ORB = ITEMS.register("life_orb",
            () -> new LifeOrbItem());

    // === RELIQUIA DEL INICIO ===
    public static final RegistryObject<Item> BEGINNING_RELIC = ITEMS.register("beginning_relic",
            () -> new BeginningRelicItem());

}

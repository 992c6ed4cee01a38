// Stand-in for Minecraft's Items: the vanilla items the mod names (plain items, named by their role).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

/**
 * Every item here but milk is a bare Item, so checks such as instanceof ArmorItem, AxeItem,
 * BowItem or TridentItem fail on them, unlike Minecraft, where these items have their own classes.
 */
public class Items {

    public static final Item f_41978_ = register("soul_torch");
    public static final Item f_42000_ = register("torch");
    public static final Item f_42053_ = register("redstone_torch");
    public static final Item f_42263_ = register("cursed_slot_filler");
    public static final Item f_42386_ = register("iron_axe");
    public static final Item f_42391_ = register("diamond_axe");
    public static final Item f_42407_ = register("leather_helmet");
    public static final Item f_42408_ = register("leather_chestplate");
    public static final Item f_42411_ = register("bow");
    public static final Item f_42417_ = register("gold_ingot");
    public static final Item f_42418_ = register("netherite_ingot");
    public static final Item f_42420_ = register("sword");
    public static final Item f_42436_ = register("nether_star");
    public static final Item f_42447_ = register("water_bucket");
    public static final Item f_42448_ = register("lava_bucket");
    public static final Item f_42455_ = new MilkBucketItem(new Item.Properties()).setRegistryName(new ResourceLocation("milk_bucket"));
    public static final Item f_42462_ = register("leather_leggings");
    public static final Item f_42463_ = register("leather_boots");
    public static final Item f_42464_ = register("chainmail_helmet");
    public static final Item f_42465_ = register("chainmail_chestplate");
    public static final Item f_42466_ = register("chainmail_leggings");
    public static final Item f_42467_ = register("chainmail_boots");
    public static final Item f_42468_ = register("iron_helmet");
    public static final Item f_42469_ = register("iron_chestplate");
    public static final Item f_42470_ = register("iron_leggings");
    public static final Item f_42471_ = register("iron_boots");
    public static final Item f_42472_ = register("diamond_helmet");
    public static final Item f_42473_ = register("diamond_chestplate");
    public static final Item f_42474_ = register("diamond_leggings");
    public static final Item f_42475_ = register("diamond_boots");
    public static final Item f_42476_ = register("golden_helmet");
    public static final Item f_42477_ = register("golden_chestplate");
    public static final Item f_42478_ = register("golden_leggings");
    public static final Item f_42479_ = register("golden_boots");
    public static final Item f_42529_ = register("pufferfish");
    public static final Item f_42583_ = register("rotten_flesh");
    public static final Item f_42591_ = register("spider_eye");
    public static final Item f_42675_ = register("poisonous_potato");
    public static final Item f_42687_ = register("pumpkin_pie");
    public static final Item f_42713_ = register("trident");
    public static final Item f_42717_ = register("crossbow");
    public static final Item f_42747_ = register("totem_of_undying");
    public static final Item f_42748_ = register("shulker_shell");

    private static Item register(String name) {
        return new Item(new Item.Properties()).setRegistryName(new ResourceLocation(name));
    }
}

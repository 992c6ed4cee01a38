// Stand-in for Minecraft's Enchantments: the enchantments the mod puts on items.
package net.minecraft.world.item.enchantment;

/**
 * Unregistered and carrying only a name, so they have no maximum level, category or slots, unlike
 * Minecraft's.
 */
public class Enchantments {

    public static final Enchantment f_44962_ = new Enchantment("mending");
    public static final Enchantment f_44965_ = new Enchantment("protection");
    public static final Enchantment f_44967_ = new Enchantment("feather_falling");
    public static final Enchantment f_44970_ = new Enchantment("respiration");
    public static final Enchantment f_44971_ = new Enchantment("aqua_affinity");
    public static final Enchantment f_44972_ = new Enchantment("thorns");
    public static final Enchantment f_44973_ = new Enchantment("depth_strider");
    public static final Enchantment f_44976_ = new Enchantment("soul_speed");
    public static final Enchantment f_44977_ = new Enchantment("sharpness");
    public static final Enchantment f_44980_ = new Enchantment("knockback");
    public static final Enchantment f_44981_ = new Enchantment("fire_aspect");
    public static final Enchantment f_44986_ = new Enchantment("unbreaking");
    public static final Enchantment f_44988_ = new Enchantment("power");
    public static final Enchantment f_44989_ = new Enchantment("punch");
    public static final Enchantment f_44990_ = new Enchantment("flame");
}

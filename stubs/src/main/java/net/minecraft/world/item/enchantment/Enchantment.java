// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

/**
 * Only a name here; Minecraft's Enchantment has no toString of its own.
 */
public class Enchantment {

    public final String name;

    public Enchantment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

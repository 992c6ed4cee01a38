// Stand-in for Minecraft's ElytraItem.
package net.minecraft.world.item;

public class ElytraItem extends Item {

    public ElytraItem(Properties properties) {
        super(properties);
    }
}

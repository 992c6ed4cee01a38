// Stand-in for Minecraft's Attribute: the default and the bounds of a value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {

    public final double defaultValue;
    public final double min;
    public final double max;

    public Attribute(String name, double defaultValue, double min, double max) {
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }
}

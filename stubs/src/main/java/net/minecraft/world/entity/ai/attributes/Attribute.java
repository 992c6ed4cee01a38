// Stand-in for Minecraft's Attribute: a named value with its default and its bounds.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {

    public final String name;
    public final double defaultValue;
    public final double min;
    public final double max;

    public Attribute(String name, double defaultValue, double min, double max) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    @Override
    public String toString() {
        return name;
    }
}

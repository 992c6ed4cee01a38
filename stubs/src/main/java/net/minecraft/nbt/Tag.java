// Stand-in for Minecraft's Tag: the common type of the NBT values.
package net.minecraft.nbt;

public interface Tag {
}

// Stand-in for Minecraft's TagKey: a tag of some registry, told apart by identity.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public class TagKey<T> {

    public TagKey(ResourceLocation location) {
    }
}

// Stand-in for Minecraft's TagKey: a named tag of some registry.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public class TagKey<T> {

    public final ResourceLocation location;

    public TagKey(ResourceLocation location) {
        this.location = location;
    }
}

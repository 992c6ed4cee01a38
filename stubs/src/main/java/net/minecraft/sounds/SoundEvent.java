// Stand-in for Minecraft's SoundEvent: a sound.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class SoundEvent extends ForgeRegistryEntry<SoundEvent> {

    public SoundEvent(ResourceLocation location) {
    }
}

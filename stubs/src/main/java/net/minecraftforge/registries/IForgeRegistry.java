// Stand-in for Forge's IForgeRegistry: named objects of one kind.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {

    ResourceKey<Registry<V>> getRegistryKey();

    void register(ResourceLocation name, V value);

    Collection<V> getValues();
}

// Stand-in for Forge's ForgeRegistryEntry: the registry name an object gets when it is registered.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public abstract class ForgeRegistryEntry<V> {

    private ResourceLocation registryName;

    public final V setRegistryName(ResourceLocation name) {
        this.registryName = name;
        @SuppressWarnings("unchecked")
        V self = (V) this;
        return self;
    }

    public final ResourceLocation getRegistryName() {
        return registryName;
    }
}

// Stand-in for Minecraft's ResourceLocation: a namespace and a path, "minecraft" by default.
package net.minecraft.resources;

import java.util.Objects;

public class ResourceLocation {

    private final String namespace;
    private final String path;

    /**
     * Unlike Minecraft, invalid characters don't throw here, and ":path" gives an empty namespace
     * instead of minecraft.
     */
    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : location.substring(0, colon);
        this.path = colon < 0 ? location : location.substring(colon + 1);
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public String m_135815_() {
        return path;
    }

    public String m_135827_() {
        return namespace;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

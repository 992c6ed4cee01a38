// Stand-in for Forge's Dist: the two physical sides, not the real one.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}

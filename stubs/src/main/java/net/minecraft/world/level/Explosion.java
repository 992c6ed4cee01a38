// Stand-in for Minecraft's Explosion: where, how strong, what set it off and what it does to blocks.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public class Explosion {

    public final Entity source;
    public final double x;
    public final double y;
    public final double z;
    public final float radius;
    public final boolean fire;
    public final BlockInteraction blockInteraction;

    public Explosion(Entity source, double x, double y, double z, float radius, boolean fire,
            BlockInteraction blockInteraction) {
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.blockInteraction = blockInteraction;
    }

    public Entity getExploder() {
        return source;
    }

    public enum BlockInteraction {
        NONE, BREAK, DESTROY
    }
}

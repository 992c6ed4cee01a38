// Stand-in for Forge's ExplosionEvent: Detonate is posted when an explosion goes off.
package net.minecraftforge.event.world;

import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {

    private final Level world;
    private final Explosion explosion;

    public ExplosionEvent(Level world, Explosion explosion) {
        this.world = world;
        this.explosion = explosion;
    }

    public Level getWorld() {
        return world;
    }

    public Explosion getExplosion() {
        return explosion;
    }

    public static class Detonate extends ExplosionEvent {

        /**
         * Takes no entity list; Forge's Detonate also offers getAffectedBlocks and
         * getAffectedEntities.
         */
        public Detonate(Level world, Explosion explosion) {
            super(world, explosion);
        }
    }
}

// Stand-in for Forge's ExplosionEvent: Detonate is posted when an explosion goes off, with the entities in reach.
package net.minecraftforge.event.world;

import java.util.List;

import net.minecraft.world.entity.Entity;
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

        private final List<Entity> entityList;

        public Detonate(Level world, Explosion explosion, List<Entity> entityList) {
            super(world, explosion);
            this.entityList = entityList;
        }

        public List<Entity> getAffectedEntities() {
            return entityList;
        }
    }
}

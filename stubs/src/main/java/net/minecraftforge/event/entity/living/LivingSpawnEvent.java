// Stand-in for Forge's LivingSpawnEvent: SpecialSpawn is posted when the game spawns a mob; canceling stops the spawn.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class LivingSpawnEvent extends LivingEvent {

    private final Level world;

    public LivingSpawnEvent(Mob entity, Level world) {
        super(entity);
        this.world = world;
    }

    public Level getWorld() {
        return world;
    }

    public static class SpecialSpawn extends LivingSpawnEvent {

        public SpecialSpawn(Mob entity, Level world) {
            super(entity, world);
        }
    }
}

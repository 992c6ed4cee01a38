// Stand-in for Minecraft's Rabbit: its place in the entity hierarchy.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Rabbit extends Animal {

    public Rabbit(EntityType<? extends Rabbit> type, Level level) {
        super(type, level);
    }
}

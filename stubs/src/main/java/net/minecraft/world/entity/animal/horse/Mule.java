// Stand-in for Minecraft's Mule: its place in the entity hierarchy.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Mule extends Animal {

    public Mule(EntityType<? extends Mule> type, Level level) {
        super(type, level);
    }
}

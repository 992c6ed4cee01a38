// Stand-in for Minecraft's Dolphin: its place in the entity hierarchy.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Dolphin extends WaterAnimal {

    public Dolphin(EntityType<? extends Dolphin> type, Level level) {
        super(type, level);
    }
}

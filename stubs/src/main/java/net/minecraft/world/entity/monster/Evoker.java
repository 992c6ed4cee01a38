// Stand-in for Minecraft's Evoker: its place in the entity hierarchy.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Evoker extends AbstractIllager {

    public Evoker(EntityType<? extends Evoker> type, Level level) {
        super(type, level);
    }
}

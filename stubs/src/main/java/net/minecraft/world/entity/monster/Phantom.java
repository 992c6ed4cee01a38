// Stand-in for Minecraft's Phantom: a flying monster with a size.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Phantom extends Mob implements Enemy {

    public int size;

    public Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
    }

    public void m_33108_(int size) {
        this.size = size;
    }
}

// Stand-in for Minecraft's ZombifiedPiglin: a zombie that stays angry for a number of ticks.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ZombifiedPiglin extends Zombie {

    public int remainingAngerTime;

    public ZombifiedPiglin(EntityType<? extends ZombifiedPiglin> type, Level level) {
        super(type, level);
    }

    public void m_7870_(int ticks) {
        remainingAngerTime = ticks;
    }
}

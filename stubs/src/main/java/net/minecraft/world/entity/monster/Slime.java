// Stand-in for Minecraft's Slime: a monster with a size that sets its health.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Slime extends Mob implements Enemy {

    public int size = 1;

    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
    }

    protected void setSize(int size, boolean resetHealth) {
        this.size = size;
        m_21051_(Attributes.f_22276_).m_22100_(size * size);
        if (resetHealth) {
            m_21153_(m_21233_());
        }
    }
}

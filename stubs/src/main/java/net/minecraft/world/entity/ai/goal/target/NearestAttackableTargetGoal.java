// Stand-in for Minecraft's NearestAttackableTargetGoal: the goal's settings as the mod passes them (the target class is kept), with no targeting.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {

    public final Class<T> targetType;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.targetType = targetType;
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}

// Stand-in for Minecraft's NearestAttackableTargetGoal: a goal that targets the nearest entity of a type.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {

    public final Mob mob;
    public final Class<T> targetType;
    public final boolean mustSee;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
        this.mustSee = mustSee;
    }

    /** Usable while an entity of the type is within 16 blocks. */
    @Override
    public boolean m_8036_() {
        return !mob.f_19853_.m_45976_(targetType, mob.m_142469_().m_82400_(16.0)).isEmpty();
    }
}

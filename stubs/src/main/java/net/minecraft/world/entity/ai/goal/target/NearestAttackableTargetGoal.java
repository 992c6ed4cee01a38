// Stand-in for Minecraft's NearestAttackableTargetGoal: the mob targets the nearest entity of a type within its follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {

    public final Mob mob;
    public final Class<T> targetType;
    public final boolean mustSee;
    public LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
        this.mustSee = mustSee;
    }

    @Override
    public boolean m_8036_() {
        AttributeInstance range = mob.m_21051_(Attributes.f_22277_);
        double reach = range == null ? 0 : range.m_22135_();
        target = mob.f_19853_.entities.stream()
                .filter(e -> targetType.isInstance(e) && e != mob && e.m_20270_(mob) <= reach)
                .map(e -> (LivingEntity) e)
                .min(Comparator.comparingDouble(e -> e.m_20270_(mob))).orElse(null);
        return target != null;
    }
}

// Stand-in for Minecraft's Mob: a living entity with AI goals.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {

    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    public boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0);
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // As in the game, goals run in full on every other tick of the mob.
        boolean full = f_19797_ % 2 == 0 || f_19797_ <= 1;
        f_21345_.tick(full);
        f_21346_.tick(full);
    }
}

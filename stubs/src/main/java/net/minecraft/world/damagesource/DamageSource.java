// Stand-in for Minecraft's DamageSource: the entity that dealt the damage and the one that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {

    public static final DamageSource f_19318_ = new DamageSource("magic", null, null, false);

    public final Entity directEntity;
    public final Entity entity;
    public final boolean projectile;

    public DamageSource(String msgId, Entity directEntity, Entity entity, boolean projectile) {
        this.directEntity = directEntity;
        this.entity = entity;
        this.projectile = projectile;
    }

    /** The entity responsible, such as an arrow's shooter. */
    public Entity m_7639_() {
        return entity;
    }

    /** The entity that touched the victim, such as the arrow itself. */
    public Entity m_7640_() {
        return directEntity;
    }

    public boolean m_19360_() {
        return projectile;
    }
}

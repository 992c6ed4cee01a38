// Stand-in for Minecraft's LargeFireball: a projectile whose explosion power is kept in its saved fields.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class LargeFireball extends Projectile {

    public int explosionPower = 1;

    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("ExplosionPower", explosionPower);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        explosionPower = tag.m_128451_("ExplosionPower");
    }
}

// Stand-in for Minecraft's Ghast: its fireball power, kept in its saved fields.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Ghast extends Mob implements Enemy {

    public int explosionPower = 1;

    public Ghast(EntityType<? extends Ghast> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("ExplosionPower", explosionPower);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Minecraft's Ghast reads this only when the key is present, keeping its power of 1
        // otherwise; this stub reads it every time.
        explosionPower = tag.m_128451_("ExplosionPower");
    }
}

// Stand-in for Minecraft's EnderMan: anger time and the target it is angry at, kept in its saved fields.
package net.minecraft.world.entity.monster;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster {

    public int remainingAngerTime;
    public UUID angryAt;

    public EnderMan(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("AngerTime", remainingAngerTime);
        if (angryAt != null) {
            tag.m_128362_("AngryAt", angryAt);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        remainingAngerTime = tag.m_128451_("AngerTime");
        angryAt = tag.m_128403_("AngryAt") ? tag.m_128342_("AngryAt") : null;
    }
}

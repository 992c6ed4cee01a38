// Stand-in for Minecraft's Creeper: the powered flag, kept in its saved fields.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {

    public boolean powered;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    public boolean m_7090_() {
        return powered;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Only powered is saved here; Minecraft's Creeper also saves its fuse, explosion radius
        // and ignited state.
        tag.m_128379_("powered", powered);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        powered = tag.m_128471_("powered");
    }
}

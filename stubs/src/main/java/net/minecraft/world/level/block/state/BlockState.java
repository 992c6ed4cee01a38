// Stand-in for Minecraft's BlockState: a block placed in the level.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockState {

    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public float m_60800_(Level level, BlockPos pos) {
        return block.properties.destroyTime;
    }
}

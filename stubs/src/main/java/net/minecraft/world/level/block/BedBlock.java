// Stand-in for Minecraft's BedBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * No color is taken, unlike Minecraft's bed.
 */
public class BedBlock extends Block {

    public BedBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

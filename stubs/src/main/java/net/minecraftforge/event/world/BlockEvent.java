// Stand-in for Forge's BlockEvent: BreakEvent is posted when a player breaks a block.
package net.minecraftforge.event.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {

    private final Level world;

    public BlockEvent(Level world) {
        this.world = world;
    }

    public Level getWorld() {
        return world;
    }

    public static class BreakEvent extends BlockEvent {

        private final Player player;

        /**
         * Drops pos and state; Forge's event returns them from getPos and getState.
         */
        public BreakEvent(Level world, BlockPos pos, BlockState state, Player player) {
            super(world);
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }
}

// Stand-in for Forge's PlayerInteractEvent: a player right-clicking a block or an item with a hand.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent extends PlayerEvent {

    private final InteractionHand hand;
    private final BlockPos pos;

    public PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
        super(player);
        this.hand = hand;
        this.pos = pos;
    }

    public BlockPos getPos() {
        return pos;
    }

    public ItemStack getItemStack() {
        return getPlayer().m_21120_(hand);
    }

    public Level getWorld() {
        return getPlayer().f_19853_;
    }

    public static class RightClickBlock extends PlayerInteractEvent {

        /**
         * Unlike Forge's, this takes no hit result and offers no face or use-block and use-item
         * results.
         */
        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
            super(player, hand, pos);
        }
    }

    public static class RightClickItem extends PlayerInteractEvent {

        public RightClickItem(Player player, InteractionHand hand) {
            super(player, hand, player.m_142538_());
        }
    }
}

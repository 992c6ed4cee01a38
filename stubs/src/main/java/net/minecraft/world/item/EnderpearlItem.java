// Stand-in for Minecraft's EnderpearlItem: using one puts pearls on their 20-tick cooldown (no pearl is thrown).
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EnderpearlItem extends Item {

    public EnderpearlItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_36335_().m_41524_(this, 20);
        return super.m_7203_(level, player, hand);
    }
}

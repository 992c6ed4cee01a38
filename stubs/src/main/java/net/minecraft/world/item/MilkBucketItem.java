// Stand-in for Minecraft's MilkBucketItem: finishing the drink cures the drinker's effects through Forge's curative items.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class MilkBucketItem extends Item {

    public MilkBucketItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        entity.curePotionEffects(stack);
        return stack;
    }
}

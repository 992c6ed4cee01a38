// Stand-in for Minecraft's ElytraItem: flies while it has more than one point of durability left.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class ElytraItem extends Item {

    public ElytraItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        return stack.damage < stack.m_41720_().maxDamage - 1;
    }
}

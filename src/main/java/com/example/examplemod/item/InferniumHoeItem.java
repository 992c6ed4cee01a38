/*
 * Hoe built on a new InferniumItemTier with base values -4 and 0.0F. It shares the axe's hooks:
 * hits and block breaks pass an amount of 0 to m_41622_.
 */
package com.example.examplemod.item;

import com.example.examplemod.HardcoreExtremo;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class InferniumHoeItem extends HoeItem {
    public InferniumHoeItem() {
        super(new InferniumItemTier(), -4, 0.0F,
                new Item.Properties().m_41491_(HardcoreExtremo.TAB_HARDCORE).m_41486_());
    }

    /**
     * Returns the tier's m_6601_, which InferniumItemTier sets to 30.
     */
    @Override
    public int m_6473_() {
        return m_43314_().m_6601_();
    }

    /**
     * Reports every stack as damageable while m_41465_ returns false; the tier's m_6609_ supplies
     * 999999.
     */
    @Override
    public boolean isDamageable(ItemStack stack) {
        return true;
    }

    @Override
    public boolean m_41465_() {
        return false;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(0, attacker, (p) -> {
        });
        return true;
    }

    /**
     * The m_41622_ call is skipped when level.f_46443_ is true or when the block's m_60800_ is
     * exactly 0.0F; true is returned either way.
     */
    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        if (!level.f_46443_ && state.m_60800_(level, pos) != 0.0F) {
            stack.m_41622_(0, miner, (p) -> {
            });
        }
        return true;
    }
}

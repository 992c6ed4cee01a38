/*
 * Sword built on a new InferniumItemTier with base values 3 and -2.4F. Its hit and block-break
 * hooks pass an amount of 0 to m_41622_.
 */
package com.example.examplemod.item;

import com.example.examplemod.HardcoreExtremo;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class InferniumSwordItem extends SwordItem {
    public InferniumSwordItem() {
        super(new InferniumItemTier(), 3, -2.4F,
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
     * Every stack reports as damageable, with 999999 from the tier's m_6609_, while m_41465_
     * returns false.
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
        stack.m_41622_(0, attacker, (p) -> {}); // Daño 0 al golpear (vanilla usa 2)
        return true;
    }

    /**
     * The m_41622_ call is skipped when level.f_46443_ is true or when the block's m_60800_ is
     * exactly 0.0F; the method returns true in every case.
     */
    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        if (!level.f_46443_ && state.m_60800_(level, pos) != 0.0F) {
            stack.m_41622_(0, miner, (p) -> {}); // Sin desgaste al minar
        }
        return true;
    }
}

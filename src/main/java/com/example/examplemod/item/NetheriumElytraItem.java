/*
 * Defines an elytra item that can always glide and can always take damage, built from a properties
 * chain that puts it in HardcoreExtremo.TAB_HARDCORE with Rarity.EPIC.
 */
package com.example.examplemod.item;

import com.example.examplemod.HardcoreExtremo;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class NetheriumElytraItem extends ElytraItem {
    public NetheriumElytraItem() {
        super(new Item.Properties()
            .m_41491_(HardcoreExtremo.TAB_HARDCORE)
            .m_41487_(1)
            .m_41503_(432)
            .m_41486_()
            .m_41497_(Rarity.EPIC));
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        return true;
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return true;
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    @Override
    public boolean m_41465_() {
        return false;
    }

    @Override
    public int m_6473_() {
        return 30;
    }

    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return EquipmentSlot.CHEST;
    }
}

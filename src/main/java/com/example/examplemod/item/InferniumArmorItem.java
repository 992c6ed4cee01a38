/*
 * Armor item for the Infernium set that overrides the damage and enchanting hooks and picks one of
 * two texture files by slot.
 */
package com.example.examplemod.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class InferniumArmorItem extends ArmorItem {

    public InferniumArmorItem(ArmorMaterial material, EquipmentSlot slot, Item.Properties properties) {
        super(material, slot, properties);
    }

    /**
     * Returns false for every stack, unlike NetheriumArmorItem, while m_8120_ below returns true
     * for every stack.
     */
    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_41465_() {
        return false;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return true;
    }

    /**
     * Returns m_40401_().m_6646_(); with InferniumArmorMaterial that value is 30.
     */
    @Override
    public int getItemEnchantability(ItemStack stack) {
        return this.m_40401_().m_6646_();
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Si la pieza es pantalones usan capa 2, el resto capa 1
        if (slot == EquipmentSlot.LEGS) {
            return "hardcoreextremo:textures/models/armor/infernium_layer_2.png";
        }
        return "hardcoreextremo:textures/models/armor/infernium_layer_1.png";
    }
}

/*
 * Armor item for the Netherium set: every stack is damageable, enchantability comes from the
 * material, and the texture is chosen by slot.
 */
package com.example.examplemod.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Item base para la armadura Netherium.
 * Utiliza su propio set de texturas (netherium_layer_*).
 */
public class NetheriumArmorItem extends ArmorItem {

    public NetheriumArmorItem(ArmorMaterial material, EquipmentSlot slot, Item.Properties properties) {
        super(material, slot, properties);
    }

    /**
     * Returns m_40401_().m_6646_(); with NetheriumArmorMaterial that value is 30.
     */
    @Override
    public int m_6473_() {
        return m_40401_().m_6646_();
    }

    /**
     * Unlike InferniumArmorItem, this reports every stack as damageable and does not override
     * m_8120_.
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
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // LEGS gets the second texture layer; HEAD, CHEST and FEET share layer_1.
        if (slot == EquipmentSlot.LEGS) {
            return "hardcoreextremo:textures/models/armor/netherium_layer_2.png";
        }
        return "hardcoreextremo:textures/models/armor/netherium_layer_1.png";
    }
}

package com.example.examplemod.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Material para la armadura Netherium.
 */
public class NetheriumArmorMaterial implements ArmorMaterial {
    /**
     * This is the same four-entry table as InferniumArmorMaterial, indexed by slot.m_20749_().
     */
    private static final int[] DURABILITY = new int[] { 13, 15, 16, 11 };
    private static final int[] DEFENSE = new int[] { 3, 6, 8, 3 }; // Valores crudos de Netherite en Minecraft

    @Override
    public int m_7366_(EquipmentSlot slot) {
        // Durabilidad Infinite-ish: Base 9999 * factor de slot
        return DURABILITY[slot.m_20749_()] * 9999;
    }

    @Override
    public int m_7365_(EquipmentSlot slot) {
        // Protección de NETHERITE pura
        return DEFENSE[slot.m_20749_()];
    }

    @Override
    public int m_6646_() {
        return 30;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11679_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.f_43901_; // No se repara en el yunque
    }

    @Override
    public String m_6082_() {
        return "netherium";
    }

    @Override
    public float m_6651_() {
        return 4.0F;
    }

    @Override
    public float m_6649_() {
        return 0.2F;
    }
}

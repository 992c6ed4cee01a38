package com.example.examplemod.item;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * This class holds no state, so each tool constructing its own instance yields identical values.
 */
public class InferniumItemTier implements Tier {
    @Override
    public int m_6609_() {
        return 999999;
    } // Durabilidad

    @Override
    public float m_6624_() {
        return 12.0F;
    } // Mining speed (Netherite is 9.0, Diamond 8.0) -> Más rápido que Netherite

    @Override
    public float m_6631_() {
        return 8.0F;
    } // Attack damage bonus

    @Override
    public int m_6604_() {
        return 5;
    } // Mining level

    @Override
    public int m_6601_() {
        return 30;
    } // Enchantability

    @Override
    public Ingredient m_6282_() {
        // This is the same Ingredient.f_43901_ that NetheriumArmorMaterial returns from m_6230_.
        return Ingredient.f_43901_;
    }
}

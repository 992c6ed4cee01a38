/*
 * Supplies the Infernium armor values, with per-slot numbers looked up in two four-entry tables
 * indexed by slot.m_20749_().
 */
package com.example.examplemod.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class InferniumArmorMaterial implements ArmorMaterial {
    /**
     * Both tables share the index from m_20749_(), which must be 0 to 3; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] DURABILITY = new int[] { 13, 15, 16, 11 };
    private static final int[] DEFENSE = new int[] { 4, 7, 9, 4 };

    /**
     * Scales the table entry by 50: index 2 gives 16 * 50 = 800, and index 3 gives 11 * 50 = 550.
     */
    @Override
    public int m_7366_(EquipmentSlot slot) {
        // Durabilidad: factor de slot * 50
        return DURABILITY[slot.m_20749_()] * 50;
    }

    @Override
    public int m_7365_(EquipmentSlot slot) {
        // Armadura un poco más alta que la de Diamante
        return DEFENSE[slot.m_20749_()];
    }

    @Override
    public int m_6646_() {
        // Encantabilidad 30
        return 30;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11679_;
    }

    /**
     * The repair ingredient is the single item Items.f_42418_, wrapped with Ingredient.m_43929_.
     */
    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(Items.f_42418_);
    }

    @Override
    public String m_6082_() {
        return "infernium";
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

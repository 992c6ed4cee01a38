/*
 * Defines an item with no behaviour of its own: the constructor only sets properties, with
 * HardcoreExtremo.TAB_HARDCORE, m_41487_(1) and Rarity.EPIC.
 */
package com.example.examplemod.item;

import com.example.examplemod.HardcoreExtremo;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BeginningRelicItem extends Item {

    public BeginningRelicItem() {
        super(new Item.Properties()
                .m_41491_(HardcoreExtremo.TAB_HARDCORE)
                .m_41487_(1) // Máximo 1 por stack
                .m_41497_(Rarity.EPIC));
    }
}

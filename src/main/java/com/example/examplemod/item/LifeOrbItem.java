/*
 * Defines an item with no behaviour beyond its constructor properties, the same set
 * BeginningRelicItem uses.
 */
package com.example.examplemod.item;

import com.example.examplemod.HardcoreExtremo;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class LifeOrbItem extends Item {

    public LifeOrbItem() {
        super(new Item.Properties()
                .m_41491_(HardcoreExtremo.TAB_HARDCORE)
                .m_41487_(1)
                .m_41497_(Rarity.EPIC));
    }
}

/*
 * Defines an item with no behaviour of its own, with the same properties as BeginningRelicItem
 * plus one extra m_41486_() call in the chain.
 */
package com.example.examplemod.item;

import com.example.examplemod.HardcoreExtremo;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class EndRelicItem extends Item {

    public EndRelicItem() {
        super(new Item.Properties()
                .m_41491_(HardcoreExtremo.TAB_HARDCORE)
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()
        );
    }
}

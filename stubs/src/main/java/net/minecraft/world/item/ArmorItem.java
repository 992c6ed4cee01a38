// Stand-in for Minecraft's ArmorItem: durability and defense from its material for its slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Unlike Minecraft's ArmorItem, this stub does not override the enchantment value, so it stays at
 * Item's 0 instead of coming from the material.
 */
public class ArmorItem extends Item {

    private final ArmorMaterial material;
    public final EquipmentSlot slot;
    public final int defense;

    public ArmorItem(ArmorMaterial material, EquipmentSlot slot, Properties properties) {
        super(properties.m_41499_(material.m_7366_(slot)));
        this.material = material;
        this.slot = slot;
        this.defense = material.m_7365_(slot);
    }

    public ArmorMaterial m_40401_() {
        return material;
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        return material.m_6230_().test(repair);
    }
}

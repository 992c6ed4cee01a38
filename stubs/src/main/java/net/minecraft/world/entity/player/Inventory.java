// Stand-in for Minecraft's Inventory: 36 items (0-8 the hotbar), 4 armour and 1 offhand, numbered 0-40 in that order.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {

    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);

    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                return list.get(slot);
            }
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    /** Merges into stacks of the same item, then fills empty slots; false when some is left over. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack slot = f_35974_.get(i);
            // A stack with any tag never merges here, whereas Minecraft merges stacks whose tags
            // are equal; Minecraft also tries the selected slot and the offhand before the rest.
            if (!slot.m_41619_() && slot.m_41720_() == stack.m_41720_() && slot.tag == null && stack.tag == null) {
                int moved = Math.min(stack.m_41613_(), slot.m_41720_().maxStackSize - slot.m_41613_());
                if (moved > 0) {
                    slot.count += moved;
                    stack.m_41774_(moved);
                }
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.copy());
                stack.count = 0;
            }
        }
        return stack.m_41619_();
    }
}

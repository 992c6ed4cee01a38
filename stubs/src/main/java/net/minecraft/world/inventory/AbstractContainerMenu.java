// Stand-in for Minecraft's AbstractContainerMenu: the open menu and the stack carried on the cursor.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {

    public ItemStack carried = ItemStack.f_41583_;
    public int broadcasts;

    public ItemStack m_142621_() {
        return carried;
    }

    public void m_142503_(ItemStack stack) {
        carried = stack;
    }

    /** Sends the menu's state to the client; the stand-in counts the sends. */
    public void m_150429_() {
        broadcasts++;
    }
}

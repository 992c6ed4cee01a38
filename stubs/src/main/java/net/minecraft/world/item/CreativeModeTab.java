// Stand-in for Minecraft's CreativeModeTab: a tab of the creative inventory; each new tab takes its index in TABS.
package net.minecraft.world.item;

import java.util.Arrays;

public abstract class CreativeModeTab {

    public static CreativeModeTab[] f_40748_ = new CreativeModeTab[0];

    public CreativeModeTab(int id, String langId) {
        if (id >= f_40748_.length) {
            f_40748_ = Arrays.copyOf(f_40748_, id + 1);
        }
        f_40748_[id] = this;
    }

    public abstract ItemStack m_6976_();
}

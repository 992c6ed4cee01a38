// Stand-in for Minecraft's MobEffectInstance: an effect with its duration, amplifier, visibility and Forge's curative items.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class MobEffectInstance {

    public final MobEffect effect;
    public final int duration;
    public final int amplifier;
    public final boolean visible;
    /** Forge's curative items: the items whose use removes the effect, milk by default. */
    public List<ItemStack> curativeItems = new ArrayList<>(List.of(new ItemStack(Items.f_42455_)));

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.visible = visible;
    }

    public void setCurativeItems(List<ItemStack> curativeItems) {
        this.curativeItems = curativeItems;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }
}

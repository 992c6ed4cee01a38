// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {

    public static final SoundEvent f_11679_ = new SoundEvent(new ResourceLocation("item.armor.equip_netherite"));
    public static final SoundEvent f_11891_ = new SoundEvent(new ResourceLocation("entity.lightning_bolt.thunder"));
    public static final SoundEvent f_12090_ = new SoundEvent(new ResourceLocation("entity.wither.spawn"));
}

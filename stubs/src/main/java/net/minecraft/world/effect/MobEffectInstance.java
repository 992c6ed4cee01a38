// Stand-in for Minecraft's MobEffectInstance: an effect with its duration, amplifier and visibility.
package net.minecraft.world.effect;

public class MobEffectInstance {

    public final MobEffect effect;
    public final int duration;
    public final int amplifier;
    public final boolean visible;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.visible = visible;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }
}

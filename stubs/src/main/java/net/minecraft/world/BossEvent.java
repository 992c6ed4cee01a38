// Stand-in for Minecraft's BossEvent: a boss bar's name, progress, colour and style.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {

    public Component name;
    public float progress = 1.0F;
    public BossBarColor color = BossBarColor.WHITE;
    public BossBarOverlay overlay = BossBarOverlay.PROGRESS;

    /**
     * Minecraft's constructor also takes the id, colour and overlay; here colour and overlay start
     * fixed.
     */
    protected BossEvent(Component name) {
        this.name = name;
    }

    public void m_6456_(Component name) {
        this.name = name;
    }

    public void m_142711_(float progress) {
        this.progress = progress;
    }

    public void m_6451_(BossBarColor color) {
        this.color = color;
    }

    public void m_5648_(BossBarOverlay overlay) {
        this.overlay = overlay;
    }

    public enum BossBarColor {
        PURPLE, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS
    }
}

// Stand-in for Minecraft's Goal: a piece of mob AI that runs while it can be used.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {

    public abstract boolean m_8036_();

    public void m_8037_() {
    }

    /** Whether the goal ticks on every tick; otherwise it ticks every other tick. */
    public boolean m_183429_() {
        return false;
    }
}

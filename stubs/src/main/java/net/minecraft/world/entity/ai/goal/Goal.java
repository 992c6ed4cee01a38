// Stand-in for Minecraft's Goal: a piece of mob AI that runs while it can be used.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {

    public abstract boolean m_8036_();

    public void m_8037_() {
    }
}

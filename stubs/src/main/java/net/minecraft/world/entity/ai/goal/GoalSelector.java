// Stand-in for Minecraft's GoalSelector: goals with their priority; each tick runs the usable ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoalSelector {

    public final List<Map.Entry<Integer, Goal>> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(Map.entry(priority, goal));
    }

    /** On the ticks between full ones, only the goals that ask for every tick run. */
    public void tick(boolean full) {
        for (Map.Entry<Integer, Goal> entry : new ArrayList<>(goals)) {
            if ((full || entry.getValue().m_183429_()) && entry.getValue().m_8036_()) {
                entry.getValue().m_8037_();
            }
        }
    }
}

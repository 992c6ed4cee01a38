// Stand-in for Minecraft's Foods: the golden apple's food values.
package net.minecraft.world.food;

public class Foods {

    public static final FoodProperties f_38829_ = new FoodProperties.Builder().m_38760_(4).m_38758_(1.2F).m_38765_().m_38767_();
}

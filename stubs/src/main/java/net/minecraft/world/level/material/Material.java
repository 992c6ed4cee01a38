// Stand-in for Minecraft's Material: a block's kind of matter.
package net.minecraft.world.level.material;

public class Material {

    public static final Material f_76279_ = new Material();
}

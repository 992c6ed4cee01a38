// Stand-in for Minecraft's MobEffects: the effects the mod gives and checks.
package net.minecraft.world.effect;

/**
 * These effects carry only a name; Minecraft's also have a beneficial or harmful category and
 * colour, and instant damage there acts once instead of over time.
 */
public class MobEffects {

    public static final MobEffect f_19591_ = new MobEffect("slow_falling");
    public static final MobEffect f_19595_ = new MobEffect("hero_of_the_village");
    public static final MobEffect f_19596_ = new MobEffect("speed");
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19599_ = new MobEffect("mining_fatigue");
    public static final MobEffect f_19600_ = new MobEffect("strength");
    public static final MobEffect f_19602_ = new MobEffect("instant_damage");
    public static final MobEffect f_19603_ = new MobEffect("jump_boost");
    public static final MobEffect f_19604_ = new MobEffect("nausea");
    public static final MobEffect f_19605_ = new MobEffect("regeneration");
    public static final MobEffect f_19606_ = new MobEffect("resistance");
    public static final MobEffect f_19607_ = new MobEffect("fire_resistance");
    public static final MobEffect f_19609_ = new MobEffect("invisibility");
    public static final MobEffect f_19610_ = new MobEffect("blindness");
    public static final MobEffect f_19612_ = new MobEffect("hunger");
    public static final MobEffect f_19613_ = new MobEffect("weakness");
    public static final MobEffect f_19614_ = new MobEffect("poison");
    public static final MobEffect f_19615_ = new MobEffect("wither");
    public static final MobEffect f_19616_ = new MobEffect("health_boost");
    public static final MobEffect f_19617_ = new MobEffect("absorption");
    public static final MobEffect f_19618_ = new MobEffect("saturation");
    public static final MobEffect f_19619_ = new MobEffect("glowing");
    public static final MobEffect f_19620_ = new MobEffect("levitation");
}

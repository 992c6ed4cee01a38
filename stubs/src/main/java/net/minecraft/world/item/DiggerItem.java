// Stand-in for Minecraft's DiggerItem: a mining tool; attack damage is the base plus the tier's bonus.
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {

    public final float attackDamage;
    public final float attackSpeed;
    public final float speed;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.m_6631_();
        this.attackSpeed = attackSpeed;
        this.speed = tier.m_6624_();
    }
}

// Stand-in for Minecraft's SwordItem: attack damage is the base plus the tier's bonus.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {

    public final float attackDamage;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.m_6631_();
    }
}

// Stand-in for Minecraft's ItemStack: an item, a count, damage, enchantments and a tag.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

/**
 * The tag is shared with the copy, unlike Minecraft's copy, which copies the tag.
 */
public final class ItemStack {

    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    public int count;
    public int damage;
    public CompoundTag tag;
    public Component hoverName;
    public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() {
        return m_41619_() ? null : item;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || count <= 0;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public void m_41663_(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public CompoundTag m_41698_(String key) {
        CompoundTag root = m_41784_();
        if (!(root.values.get(key) instanceof CompoundTag)) {
            root.m_128365_(key, new CompoundTag());
        }
        return root.m_128469_(key);
    }

    public ItemStack m_41714_(Component name) {
        this.hoverName = name;
        return this;
    }

    public void m_41721_(int damage) {
        this.damage = Math.max(0, damage);
    }

    /** Damageable unless the item says otherwise or the stack is tagged Unbreakable. */
    public boolean isDamageableItem() {
        return !m_41619_() && item.isDamageable(this) && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    /** Wears the stack by amount; a stack worn past its durability breaks and is used up. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.f_19853_.f_46443_ || !isDamageableItem() || amount <= 0) {
            return;
        }
        // Unbreaking is not consulted and creative players are worn too, unlike Minecraft, where
        // Unbreaking can skip points of wear and creative players take none.
        m_41721_(damage + amount);
        if (damage >= item.maxDamage) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag;
        copy.hoverName = hoverName;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + item;
    }
}

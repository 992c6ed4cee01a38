// Stand-in for Minecraft's LivingEntity: health, attributes, effects, equipment; hurting posts Forge's hurt and death events.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {

    public final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    /** Main hand and off hand. */
    public final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    /** Feet, legs, chest, head. */
    public final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    public float health;
    public boolean dead;
    /** Absorption hearts, spent before health. */
    public float absorption;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = type != null && type.attributes != null ? type.attributes : m_21183_().m_22265_();
        supplier.values.forEach((attribute, base) -> attributes.put(attribute, new AttributeInstance(attribute, base)));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        AttributeInstance maxHealth = m_21051_(Attributes.f_22276_);
        return maxHealth == null ? 0 : (float) maxHealth.m_22135_();
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    /**
     * The game's Forge heal posts a heal event that can change or cancel the amount; this stub
     * posts none.
     */
    public void m_5634_(float amount) {
        if (health > 0) {
            m_21153_(health + amount);
        }
    }

    public boolean m_21224_() {
        return health <= 0;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !m_21224_();
    }

    public Random m_21187_() {
        return f_19796_;
    }

    /**
     * This stub always replaces any effect of the same kind and returns true, unlike the game,
     * which merges with an existing instance and refuses effects the entity cannot take.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    /** Forge's cure: removes the effects that the item cures. */
    public void curePotionEffects(ItemStack curativeItem) {
        effects.values().removeIf(e -> e.curativeItems.stream().anyMatch(c -> c.m_41720_() == curativeItem.m_41720_()));
    }

    public boolean m_21219_() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) {
            handItems[slot.m_20749_()] = stack;
        } else {
            armorItems[slot.m_20749_()] = stack;
        }
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /** Eating takes one item off the stack. */
    public ItemStack m_5584_(Level level, ItemStack food) {
        food.m_41774_(1);
        return food;
    }

    /**
     * Posts LivingHurtEvent; what it ends with, less absorption, goes to LivingDamageEvent and is
     * taken unless that is canceled. A hit that takes health to 0 kills, unless a totem in a hand
     * saves the entity.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        // This stub applies no armor, resistance, shield or invulnerability frames, unlike the
        // game.
        if (invulnerable || removed || m_21224_()) {
            return false;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        float damage = Math.max(event.getAmount() - absorption, 0);
        absorption -= event.getAmount() - damage;
        LivingDamageEvent damaged = new LivingDamageEvent(this, source, damage);
        if (!MinecraftForge.EVENT_BUS.post(damaged)) {
            m_21153_(health - damage);
        }
        if (m_21224_() && !totem()) {
            m_6667_(source);
        }
        return true;
    }

    /** The game's totem of undying: the first one held (main hand first) is spent and leaves 1 health. */
    private boolean totem() {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = m_21120_(hand);
            if (stack.m_41720_() == Items.f_42747_) {
                stack.m_41774_(1);
                m_21153_(1);
                return true;
            }
        }
        return false;
    }

    /** Death: posts LivingDeathEvent; a canceled death leaves the entity as it is. */
    public void m_6667_(DamageSource source) {
        // The game's death also drops loot and starts the death sequence; this stub only sets the
        // flag.
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        dead = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this));
    }
}

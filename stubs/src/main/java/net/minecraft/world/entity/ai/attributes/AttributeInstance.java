// Stand-in for Minecraft's AttributeInstance: a base value and modifiers by id; the value is clamped to the attribute's bounds.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {

    public final Attribute attribute;
    public final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double m_22115_() {
        return baseValue;
    }

    public void m_22100_(double value) {
        this.baseValue = value;
    }

    public boolean m_22109_(AttributeModifier modifier) {
        return modifiers.containsKey(modifier.id);
    }

    public AttributeModifier m_22111_(UUID id) {
        return modifiers.get(id);
    }

    /** Adds a modifier kept only while the entity lives; an id already present is refused. */
    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id, modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /** Adds a modifier that is saved with the entity; an id already present is refused. */
    public void m_22125_(AttributeModifier modifier) {
        m_22118_(modifier);
    }

    public void m_22120_(UUID id) {
        modifiers.remove(id);
    }

    public double m_22135_() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation == AttributeModifier.Operation.ADDITION) {
                value += m.amount;
            }
        }
        double result = value;
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation == AttributeModifier.Operation.MULTIPLY_BASE) {
                result += value * m.amount;
            }
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                result *= 1.0 + m.amount;
            }
        }
        return Math.max(attribute.min, Math.min(attribute.max, result));
    }
}

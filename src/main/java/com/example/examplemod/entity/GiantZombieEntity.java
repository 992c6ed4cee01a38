/*
 * Zombie subclass that differs only in its attribute set: the builder starts from zombie defaults
 * and overrides four values, and ModEntities passes it to the attribute creation event.
 */
package com.example.examplemod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/**
 * Zombi gigante:
 * - Tamaño gigante
 * - Ve a 64 bloques
 */
public class GiantZombieEntity extends Zombie {

    public GiantZombieEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    // Atributos personalizados
    public static AttributeSupplier.Builder m_34328_() {
        // Starting from the zombie builder keeps every attribute not overridden here at its zombie
        // default.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 600.0)   // vida
                .m_22268_(Attributes.f_22281_, 20.0)   // daño
                .m_22268_(Attributes.f_22279_, 0.35)   // velocidad
                .m_22268_(Attributes.f_22277_, 64.0);  // rango seguimiento
    }
}

/*
 * Declares the giant zombie entity type through a deferred register and, in register, attaches
 * both that register and the listener that supplies the type's attributes to the mod bus.
 */
package com.example.examplemod.entity;

import com.example.examplemod.HardcoreExtremo;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.Keys.ENTITY_TYPES, HardcoreExtremo.MOD_ID);

    /**
     * The builder lambda runs only when the register fires, so the type is not built at class
     * load.
     */
    public static final RegistryObject<EntityType<GiantZombieEntity>> GIANT_ZOMBIE =
            ENTITIES.register("giant_zombie", () ->
                    EntityType.Builder.m_20704_(GiantZombieEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.0F, 3.5F)
                            .m_20712_(HardcoreExtremo.MOD_ID + ":giant_zombie")
            );

    /**
     * Must be called with the mod event bus, as the mod constructor does; GIANT_ZOMBIE.get()
     * inside the listener resolves because attribute creation fires after registries are filled.
     */
    public static void register(IEventBus modEventBus) {
        ENTITIES.register(modEventBus);
        // Sin atributos registrados el zombi gigante no puede crearse
        modEventBus.addListener((EntityAttributeCreationEvent event) ->
                event.put(GIANT_ZOMBIE.get(), GiantZombieEntity.m_34328_().m_22265_()));
    }
}

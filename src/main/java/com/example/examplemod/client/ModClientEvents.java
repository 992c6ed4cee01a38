package com.example.examplemod.client;

import com.example.examplemod.entity.DemonGhastRenderer;
import com.example.examplemod.entity.GiantZombieRenderer;
import com.example.examplemod.entity.ModEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renderers only exist on the client, so this listens on the client's mod bus.
 */
@Mod.EventBusSubscriber(modid = "hardcoreextremo", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {

    @SubscribeEvent
    public static void registrarRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Todos los ghasts usan el render que cambia de textura desde el día 25
        event.registerEntityRenderer(EntityType.f_20453_, DemonGhastRenderer::new);
        event.registerEntityRenderer(ModEntities.GIANT_ZOMBIE.get(), GiantZombieRenderer::new);
    }
}

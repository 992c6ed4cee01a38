package com.example.examplemod.client;

import com.example.examplemod.handlers.DayManager;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.level.Explosion;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Both sides: the cats explode on the server's world tick, also on a dedicated server, and the
// render event only ever fires on the client.
@Mod.EventBusSubscriber
public class CatRenderHandler {

    /**
     * The method is static because the annotation only picks up static methods. The 4x scale goes
     * into the pose stack before the cat is drawn, so it affects the rest of that render.
     */
    @SubscribeEvent
    public static void onRenderCat(RenderLivingEvent.Pre<?, ?> event) {

        // Antes del día 40 → NO afectar
        if (DayManager.getCurrentDay() < 40) return;

        // Verificar que sea un gato
        if (!(event.getEntity() instanceof Cat)) return;

        PoseStack matrix = event.getPoseStack();

        // Escalar visualmente al cuádruple
        matrix.m_85841_(4.0f, 4.0f, 4.0f);
    }

    // Aquí haremos explotar a los gatos
    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {

        if (event.world.m_5776_()) return; // Solo en server

        if (DayManager.getCurrentDay() < 40) return;

        // Game time modulo 40 lets this run once every 40 ticks. Only cats inside the box of ±1000
        // around the origin are affected.
        if (event.world.m_46467_() % 40 != 0) return; // Cada ~2 segundos

        // Explotar todos los gatos cercanos al origen del mundo
        event.world.m_45976_(Cat.class,
                new net.minecraft.world.phys.AABB(-1000,-1000,-1000,1000,1000,1000)
        ).forEach(cat -> {
            event.world.m_46511_(cat, cat.m_20185_(), cat.m_20186_(), cat.m_20189_(), 5.8F, Explosion.BlockInteraction.BREAK);
            cat.m_146870_(); // Remover gato
        });
    }
}

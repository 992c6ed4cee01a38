/*
 * From day 60, each creeper's Detonate event may trigger a second, block-breaking explosion of
 * power 6 at the creeper's block position.
 */
package com.example.examplemod.handlers.dias60;

import com.example.examplemod.handlers.DayManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Day60QuantumCreeperHandler {

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        if (DayManager.getCurrentDay() < 60) return;

        Entity exploder = event.getExplosion().getExploder();

        // Non-creeper and null exploders stop here. After that, nextInt(100) lets only 0 to 39
        // through, which is 40 of 100 values.
        if (!(exploder instanceof Creeper creeper)) return;

        // 40% chance
        if (creeper.m_21187_().nextInt(100) >= 40) return;

        // Trigger an extra explosion (no fire) at the creeper's position
        Level world = event.getWorld();
        BlockPos pos = creeper.m_142538_();

        // The new explosion has a null source, so its own Detonate event finds no creeper and does
        // not chain.
        world.m_46511_(
                null,   // no source entity
                pos.m_123341_(),
                pos.m_123342_(),
                pos.m_123343_(),
                6f,     // Quantum Creeper explosion power
                Explosion.BlockInteraction.BREAK
        );
    }
}

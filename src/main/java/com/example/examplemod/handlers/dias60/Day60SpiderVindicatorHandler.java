/*
 * From day 60, each joining entity of type f_20493_, cast to Vindicator, gets two effects of
 * 999999 ticks, about 13.9 hours at 20 ticks per second.
 */
package com.example.examplemod.handlers.dias60;

import com.example.examplemod.handlers.DayManager;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Day60SpiderVindicatorHandler {

    @SubscribeEvent
    public static void onSpawn(EntityJoinWorldEvent event) {
        // There is no side check, and the join event also fires when entities load again, so the
        // effects are reapplied then.
        if (DayManager.getCurrentDay() < 60) return;

        // The cast below is only valid because of this type check.
        if (event.getEntity().m_6095_() != EntityType.f_20493_) return;

        // Near-permanent effects on newly joined vindicators
        Vindicator vindicator = (Vindicator) event.getEntity();
        // Amplifier 1 gives level II and amplifier 2 on the next line gives level III.
        vindicator.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 999999, 1));
        vindicator.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 999999, 2));
    }
}

package com.example.examplemod.handlers.dias60;

import com.example.examplemod.handlers.DayManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnderpearlItem;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Day60EnderPearlHandler {

    @SubscribeEvent
    public static void onUse(PlayerInteractEvent.RightClickItem event) {
        if (event.getPlayer().f_19853_.m_5776_()) return;
        if (DayManager.getCurrentDay() < 60) return;

        // Only stacks whose item is an EnderpearlItem or a subclass of it reach the cooldown.
        if (!(event.getItemStack().m_41720_() instanceof EnderpearlItem)) return;

        // 40-tick cooldown on ender pearls
        Player p = event.getPlayer();
        // 40 ticks is two seconds at 20 ticks per second. The cooldown is set on the item type, so
        // every pearl stack shares it.
        p.m_36335_().m_41524_(event.getItemStack().m_41720_(), 40);
    }
}

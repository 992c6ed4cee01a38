package com.example.examplemod.handlers.dias60;

import com.example.examplemod.handlers.DayManager;

import net.minecraft.server.TickTask;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnderpearlItem;
import net.minecraft.world.item.Item;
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
        // every pearl stack shares it. The pearl's own use runs after this event and sets its
        // shorter cooldown, so the 40 ticks are set on the next tick.
        Item perla = event.getItemStack().m_41720_();
        p.m_20194_().m_6937_(new TickTask(p.m_20194_().m_129921_() + 1, () -> p.m_36335_().m_41524_(perla, 40)));
    }
}

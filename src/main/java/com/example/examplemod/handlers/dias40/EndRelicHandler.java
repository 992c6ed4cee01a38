/*
 * On a player's death from day 40 on, this checks whether any stack in f_35974_ is
 * ModItems.END_RELIC. If one is found, it empties every f_42263_ stack in the five listed slots
 * and in f_35976_ index 0, then sends the player a message. Players without the relic, and deaths
 * before day 40, are left untouched. There is no upper day bound, so this also runs from day 60
 * on.
 */
package com.example.examplemod.handlers.dias40;

import com.example.examplemod.handlers.DayManager;
import com.example.examplemod.item.ModItems;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hardcoreextremo", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EndRelicHandler {

    /**
     * These are the same five indices as blockedSlots in Day40PlayerHandler, which fills them
     * every tick; changing one array does not change the other.
     */
    private static final int[] blockedSlots = {13, 22, 31, 4, 23};

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity().f_19853_.m_5776_()) return;
        // The pattern binds player for the rest of the method; deaths of any other entity end
        // here.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        long currentDay = DayManager.getCurrentDay();
        if (currentDay < 40) return;

        boolean hasRelic = false;
        // Only f_35974_ is scanned, so a relic held only in f_35976_ or another list of the
        // inventory is not found.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41720_() == ModItems.END_RELIC.get()) {
                hasRelic = true;
                break;
            }
        }

        if (hasRelic) {
            // RECLAMAR LOS SLOTS PROHIBIDOS: Al morir, vaciamos tótems de los huecos bloqueados
            // y del offhand
            for (int slot : blockedSlots) {
                if (player.m_150109_().m_8020_(slot).m_41720_() == Items.f_42263_) {
                    player.m_150109_().m_6836_(slot, ItemStack.f_41583_);
                }
            }
            // The check reads m_21206_(), but the write goes to f_35976_ index 0.
            if (player.m_21206_().m_41720_() == Items.f_42263_) {
                player.m_150109_().f_35976_.set(0, ItemStack.f_41583_);
            }

            player.m_6352_(new TextComponent("§5§l[RELIQUIA] Has muerto, pero tus slots malditos fueron liberados."), player.m_142081_());
        }
    }
}

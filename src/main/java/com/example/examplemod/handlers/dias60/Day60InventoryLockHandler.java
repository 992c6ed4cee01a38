/*
 * From day 60, unless a BeginningRelicItem is in f_35974_, the tick handler fills a fixed set of
 * slots and the offhand with Items.f_42263_ stacks. Anything they displace goes through m_36176_.
 * With the relic, it clears those stacks from the same places. Both handlers replace the carried
 * stack of f_36096_ with an empty stack when it holds that item.
 */
package com.example.examplemod.handlers.dias60;

import com.example.examplemod.handlers.DayManager;
import com.example.examplemod.item.BeginningRelicItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Day60InventoryLockHandler {

    // Inventory slots filled with placeholder items unless the player carries the relic
    private static final int[] blockedSlotsDay60 = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 22, 31};

    /**
     * Unlike the tick handler, this one has no side check and accepts every PlayerContainerEvent
     * subtype.
     */
    @SubscribeEvent
    public static void onContainerInteract(PlayerContainerEvent event) {
        Player p = event.getPlayer();
        if (DayManager.getCurrentDay() < 60) return;

        boolean hasRelic = false;
        // Only f_35974_ is scanned for the relic; the f_35976_ list written below is not.
        for (ItemStack invItem : p.m_150109_().f_35974_) {
            if (invItem.m_41720_() instanceof BeginningRelicItem) {
                hasRelic = true;
                break;
            }
        }
        if (hasRelic) return;

        if (!p.f_36096_.m_142621_().m_41619_() && p.f_36096_.m_142621_().m_41720_() == Items.f_42263_) {
            p.f_36096_.m_142503_(ItemStack.f_41583_);
            p.f_36096_.m_150429_();
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player p = event.player;
        if (p.f_19853_.m_5776_()) return;
        if (DayManager.getCurrentDay() < 60) return;

        boolean hasRelic = false;
        for (ItemStack invItem : p.m_150109_().f_35974_) {
            if (invItem.m_41720_() instanceof BeginningRelicItem) {
                hasRelic = true;
                break;
            }
        }

        // With the relic, only the listed slots and the offhand lose f_42263_ stacks, and the
        // method returns before the filling loop.
        if (hasRelic) {
            for (int slot : blockedSlotsDay60) {
                if (p.m_150109_().m_8020_(slot).m_41720_() == Items.f_42263_) {
                    p.m_150109_().m_6836_(slot, ItemStack.f_41583_);
                }
            }
            if (p.m_21206_().m_41720_() == Items.f_42263_) {
                p.m_150109_().f_35976_.set(0, ItemStack.f_41583_);
            }
            return;
        }

        // Without the relic, every index below m_6643_ is visited. A listed index gets the item,
        // after any other non-empty stack there is passed to m_36176_. An unlisted index holding
        // it is emptied, so index 20 with the item ends empty.
        for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
            ItemStack currentItem = p.m_150109_().m_8020_(i);

            if (isSlotBlocked(i)) {
                if (currentItem.m_41720_() != Items.f_42263_) {
                    if (!currentItem.m_41619_()) {
                        p.m_36176_(currentItem, false);
                    }
                    p.m_150109_().m_6836_(i, new ItemStack(Items.f_42263_));
                }
            } else {
                if (currentItem.m_41720_() == Items.f_42263_) {
                    p.m_150109_().m_6836_(i, ItemStack.f_41583_);
                }
            }
        }

        // The offhand is forced the same way, by writing index 0 of f_35976_ directly.
        ItemStack currentOffhand = p.m_21206_();
        if (currentOffhand.m_41720_() != Items.f_42263_) {
            if (!currentOffhand.m_41619_()) {
                p.m_36176_(currentOffhand, false);
            }
            p.m_150109_().f_35976_.set(0, new ItemStack(Items.f_42263_));
        }

        if (!p.f_36096_.m_142621_().m_41619_() && p.f_36096_.m_142621_().m_41720_() == Items.f_42263_) {
            p.f_36096_.m_142503_(ItemStack.f_41583_);
            p.f_36096_.m_150429_();
        }
    }

    /**
     * Linear scan over the 21 listed indexes, called once per inventory index on each tick.
     */
    private static boolean isSlotBlocked(int slotIndex) {
        for (int blockedSlot : blockedSlotsDay60) {
            if (blockedSlot == slotIndex) return true;
        }
        return false;
    }
}

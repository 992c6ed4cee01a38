package com.example.examplemod.handlers.dias40;

import com.example.examplemod.handlers.DayManager;
import com.example.examplemod.item.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handlers are static and registered on the Forge bus for "hardcoreextremo"; no instance of this
 * class is ever created.
 */
@Mod.EventBusSubscriber(modid = "hardcoreextremo", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Day40PlayerHandler {

    // ÍNDICES DEL INVENTARIO DEL JUGADOR QUE SE QUEDARÁN CON TÓTEM SÍ O SÍ
    // 4: Centro de la barra de acción (Fila 1)
    // 13, 22, 31, 23: Huecos cruzados en la mochila principal
    private static final int[] blockedSlots = {13, 22, 31, 4, 23};

    /**
     * Evento principal para el ataque: Bloquear el intercambio por el cursor en CUALQUIER menú.
     */
    @SubscribeEvent
    public static void onContainerInteract(PlayerContainerEvent event) {
        // This return must stay ahead of the cast below, which assumes a ServerPlayer.
        if (event.getPlayer().f_19853_.m_5776_()) {
            return;
        }

        ServerPlayer player = (ServerPlayer) event.getPlayer();
        long currentDay = DayManager.getCurrentDay();

        // The handler is active only from day 40 through day 59. Day 60 and later is handled by
        // the cleanup in onPlayerTick.
        if (currentDay < 40 || currentDay >= 60) {
            return;
        }

        boolean hasRelic = false;
        // Only the f_35974_ list is searched, so a relic held in f_35976_ does not count.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41720_() == ModItems.END_RELIC.get()) {
                hasRelic = true;
                break;
            }
        }

        if (hasRelic) {
            return; // ¡PASE LIBRE! No bloqueamos nada.
        }

        // Si hay una lógica de bloqueo de menú, la dejamos aquí para resetear el cursor si intentan meter tótems
        if (!player.f_36096_.m_142621_().m_41619_() && player.f_36096_.m_142621_().m_41720_() == Items.f_42263_) {
            // The carried stack is deleted rather than returned to a slot. m_150429_ follows the
            // clear, in the same order as in onPlayerTick.
            player.f_36096_.m_142503_(ItemStack.f_41583_);
            player.f_36096_.m_150429_();
        }
    }

    /**
     * Eventos en tiempo real: Bloquear arrastre y auto-recolección.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The handler acts only in the END phase, so each player is processed once per tick rather
        // than in both phases.
        if (event.phase != TickEvent.Phase.END || event.player.f_19853_.m_5776_()) {
            return;
        }

        ServerPlayer player = (ServerPlayer) event.player;
        long currentDay = DayManager.getCurrentDay();

        // This is the same window as onContainerInteract: 40 ≤ day < 60.
        if (currentDay >= 40 && currentDay < 60) {
            boolean hasRelic = false;
            for (ItemStack stack : player.m_150109_().f_35974_) {
                if (stack.m_41720_() == ModItems.END_RELIC.get()) {
                    hasRelic = true;
                    break;
                }
            }

            // With the relic, the forced items are emptied from the five slots and from f_35976_
            // index 0 on every tick. The return skips all enforcement below.
            if (hasRelic) {
                // Al tener la reliquia, limpiamos los huecos malditos y el Offhand (donde la reliquia no cuenta)
                for (int slot : blockedSlots) {
                    if (player.m_150109_().m_8020_(slot).m_41720_() == Items.f_42263_) {
                        player.m_150109_().m_6836_(slot, ItemStack.f_41583_);
                    }
                }
                if (player.m_21206_().m_41720_() == Items.f_42263_) {
                    player.m_150109_().f_35976_.set(0, ItemStack.f_41583_);
                }
                return;
            }

                // Only the main slots of f_35974_ are visited: the offhand is enforced below.
                // Non-blocked slots holding f_42263_ are emptied, so the item survives only in the
                // blocked slots, f_35976_ index 0, or briefly on the cursor.
                for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
                    ItemStack stack = player.m_150109_().m_8020_(i);
                    boolean isBlocked = isSlotBlocked(i);

                    if (isBlocked) {
                        // Solo tocamos este hueco si NO es ya un tótem exacto (evita borrar su NBT o posibles cargas)
                        if (stack.m_41720_() != Items.f_42263_) {
                            // Soltar lo que haya en el hueco
                            if (!stack.m_41619_()) {
                                // The old contents go to m_36176_ before the slot is overwritten.
                                // Swapping the order would lose the stack.
                                player.m_36176_(stack, false);
                            }
                            // Inyectar el tótem
                            player.m_150109_().m_6836_(i, new ItemStack(Items.f_42263_));
                        }
                    } else {
                        // An f_42263_ outside the blocked set is deleted, not dropped.
                        if (stack.m_41720_() == Items.f_42263_) {
                            player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                        }
                    }
                }

            // Bloquear Offhand (Slot 40)
            ItemStack offhand = player.m_21206_();
            // f_35976_ index 0 follows the same rule: any other stack is passed to m_36176_, then
            // replaced by a new f_42263_.
            if (offhand.m_41720_() != Items.f_42263_) {
                if (!offhand.m_41619_()) {
                    player.m_36176_(offhand, false);
                }
                player.m_150109_().f_35976_.set(0, new ItemStack(Items.f_42263_));
            }

            // Limpiar cursor de menús
            if (!player.f_36096_.m_142621_().m_41619_() && player.f_36096_.m_142621_().m_41720_() == Items.f_42263_) {
                // Carrying f_42263_ on the cursor is cleared, so it cannot be moved out of the
                // blocked slots through a menu.
                player.f_36096_.m_142503_(ItemStack.f_41583_);
                player.f_36096_.m_150429_();
            }

        } else if (currentDay >= 60) {
            // Limpieza post-día 60: Soltar los tótems y liberar el inventario
            for (int slot : blockedSlots) {
                // From day 60 on, this runs every tick. Only f_42263_ is removed from these slots
                // and f_35976_ index 0; other contents stay.
                if (player.m_150109_().m_8020_(slot).m_41720_() == Items.f_42263_) {
                    player.m_150109_().m_6836_(slot, ItemStack.f_41583_);
                }
            }
            if (player.m_21206_().m_41720_() == Items.f_42263_) {
                player.m_150109_().f_35976_.set(0, ItemStack.f_41583_);
            }
        }
    }

    /**
     * These indices must match EndRelicHandler.blockedSlots, which empties the same slots on
     * death.
     */
    private static boolean isSlotBlocked(int slot) {
        // Con estos índices exactos, el jugador puede moverlos entre ellos,
        // pero al quitarlos (hueco vacío), el siguiente tick los reemplaza con un tótem fijo.
        for (int blocked : blockedSlots) {
            if (blocked == slot) return true;
        }
        return false;
    }
}

/*
 * Gives a player a chance to survive a hit that would kill them, from day 40 on. The cost is two
 * of Items.f_42747_: one in a hand and a second found in the m_150109_().f_35974_ list, which can
 * be the same stack if it holds two. The damage handler filters out non-players, the
 * f_19853_.m_5776_() case, early days and hits that leave health above zero. It then consumes
 * items and rolls a shared Random, and either cancels the damage and applies effects or lets the
 * damage through. Every path that gets past the hand check ends with a chat line sent to all
 * players through enviarMensajeAGlobal.
 */
package com.example.examplemod.handlers;

import java.util.Random;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Day40TotemHandler {

    /**
     * One generator is shared by every call, so all rolls come from a single sequence.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerHurt(LivingDamageEvent event) {

        if (!(event.getEntityLiving() instanceof Player player)) return;

        if (player.f_19853_.m_5776_()) {
            return;
        }

        // DayManager holds the count; day 39 returns here, and day 40 or later goes on.
        if (DayManager.getCurrentDay() < 40) {
            return;
        }

        float dañoRequerido = event.getAmount();

        // Goes on only when this hit, after armour and absorption, would take health to zero or
        // below. For example, 6 health and 6 damage continues.
        if (player.m_21223_() - dañoRequerido > 0.0F) {
            return;
        }

        ItemStack totemMano = null;

        // InteractionHand.values() starts with the main hand, so when both hands hold the item the
        // main-hand stack is used.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);

            if (stack.m_150930_(Items.f_42747_)) {
                totemMano = stack;
                break;
            }
        }

        if (totemMano == null) {
            return;
        }

        String playerName = player.m_7755_().getString();

        // Stays -1 when the scan finds no usable second stack; otherwise the first matching index
        // wins.
        int slotSegundoTotem = -1;

        for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
            ItemStack stack = player.m_150109_().f_35974_.get(i);

            if (stack.m_150930_(Items.f_42747_)) {
                // the held stack only counts as the second totem if it holds more than one
                if (stack == totemMano && stack.m_41613_() < 2) {
                    continue;
                }
                slotSegundoTotem = i;
                break;
            }
        }

        // Without a second stack the held item is still consumed, the event is left uncancelled so
        // the damage applies, and the message shows a fixed 3% rather than a drawn roll.
        if (slotSegundoTotem == -1) {

            totemMano.m_41774_(1);
            player.f_36096_.m_150429_();

            String mensajeFallo =
                    "§4☠ El tótem de " + playerName + " no funcionó\n" +
                    "§7posibilidad: 3%";

            enviarMensajeAGlobal(player, mensajeFallo);

            return;
        }

        // Both reductions happen before the roll, so the items are spent whether or not the roll
        // succeeds.
        totemMano.m_41774_(1);
        player.m_150109_().m_8020_(slotSegundoTotem).m_41774_(1);
        player.f_36096_.m_150429_();

        // nextInt(100) gives 0 to 99, so roll runs from 1 to 100; for example roll 3 fails and
        // roll 4 succeeds, a 3 in 100 failure chance.
        int roll = RANDOM.nextInt(100) + 1;

        if (roll <= 3) {

            // This branch returns without cancelling the event, so the lethal damage goes through;
            // the message reports the actual roll.
            String mensajeFallo =
                    "§4☠ El tótem de " + playerName + " no funcionó\n" +
                    "§7posibilidad: " + roll + "%";

            enviarMensajeAGlobal(player, mensajeFallo);

            return;
        }

        // Canceling the damage event discards the damage, and health is then set to 1.
        event.setCanceled(true);

        player.m_21153_(1.0F);
        player.m_21219_();

        // Durations are in ticks (900, 100 and 800, that is 45 s, 5 s and 40 s at 20 ticks per
        // second), and the amplifiers are 1, 1 and 0.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));

        // entity event 35 plays the totem animation
        player.f_19853_.m_7605_(player, (byte) 35);

        String mensajeExito =
                "§a✞ El tótem de " + playerName + " ha funcionado\n" +
                "§7posibilidad: " + roll + "%";

        enviarMensajeAGlobal(player, mensajeExito);
    }

    private static void enviarMensajeAGlobal(Player player, String mensaje) {
        // When m_20194_() is null nothing is sent; otherwise each entry of m_6846_().m_11314_()
        // gets the same text.
        if (player.m_20194_() != null) {
            for (Player online : player.m_20194_().m_6846_().m_11314_()) {
                online.m_6352_(new TextComponent(mensaje), online.m_142081_());
            }
        }
    }
}

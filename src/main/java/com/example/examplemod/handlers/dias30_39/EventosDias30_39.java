package com.example.examplemod.handlers.dias30_39;

import com.example.examplemod.handlers.DayManager;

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
public class EventosDias30_39 {
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerHurt(LivingDamageEvent event) {
        if (!(event.getEntityLiving() instanceof Player player)) return;

        if (player.f_19853_.m_5776_()) return;

        // Currently active in Day 30-39
        if (DayManager.getCurrentDay() < 30 || DayManager.getCurrentDay() >= 40) return;

        float dañoRequerido = event.getAmount();
        // The damage event carries the amount left after armour and absorption. Damage that
        // leaves health above 0 is ignored; only hits that would be lethal are handled.
        if (player.m_21223_() - dañoRequerido > 0.0F) return; // Doesn't kill

        // Player would die. Check for Totem.
        ItemStack totemStack = null;
        // Both hands are checked, the main hand first, and the first totem found is used.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            if (stack.m_150930_(Items.f_42747_)) {
                totemStack = stack;
                break;
            }
        }

        // No Totem, let them die normally
        if (totemStack == null) return;

        String playerName = player.m_7755_().getString();
        // The roll is 1 to 100, so only a roll of 1 (1%) fails.
        int roll = RANDOM.nextInt(100) + 1;

        // Consume Totem
        totemStack.m_41774_(1);

        // 1% chance of failure
        if (roll == 1) {
            // FAIL
            String mensajeFallo = "§4☠ El tótem de " + playerName + " no funcionó\n§7posibilidad: 1%";
            enviarMensajeAGlobal(player, mensajeFallo);
            // Allow death
        } else {
            // SUCCESS - Cancel the damage event
            event.setCanceled(true);

            // Apply Totem Effects manually (since we consumed it)
            player.m_21153_(1.0F);
            player.m_21219_(); // Clear all effects, like the vanilla totem
            // Durations are in ticks: 900 is 45 seconds, 100 is 5 seconds and 800 is 40 seconds.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1)); // Regeneration II
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1)); // Absorption II
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0)); // Fire Res
            player.f_19853_.m_7605_(player, (byte) 35); // Totem particles

            String mensajeExito = "§a✞ El tótem de " + playerName + " ha funcionado\n§7posibilidad: " + roll + "%";
            enviarMensajeAGlobal(player, mensajeExito);
        }
    }

    private static void enviarMensajeAGlobal(Player player, String mensaje) {
        // Without a server to reach, no message is sent.
        if (player.m_20194_() != null) {
            for (Player online : player.m_20194_().m_6846_().m_11314_()) {
                online.m_6352_(new TextComponent(mensaje), online.m_142081_());
            }
        }
    }
}

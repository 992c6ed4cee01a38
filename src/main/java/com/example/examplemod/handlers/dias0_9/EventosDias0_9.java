/*
 * On each player death on the server, sends every online player a title and a subtitle naming the
 * dead player, a chat line and three sounds.
 */
package com.example.examplemod.handlers.dias0_9;

import com.example.examplemod.sound.ModSounds;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hardcoreextremo", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventosDias0_9 {

    @SubscribeEvent
    public static void alMorirJugador(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (player.f_19853_.m_5776_()) return;

        MinecraftServer server = player.m_20194_();
        if (server == null) return;

        // The name is read once and reused in the subtitle and the chat line.
        String nombre = player.m_7755_().getString();

        for (ServerPlayer target : server.m_6846_().m_11314_()) {
            // Fade in 10, stay 80 and fade out 20 ticks, that is 0.5 s, 4 s and 1 s; sent to each
            // player ahead of the title text.
            target.f_8906_.m_141995_(new ClientboundSetTitlesAnimationPacket(10, 80, 20));
            target.f_8906_.m_141995_(new ClientboundSetTitleTextPacket(new TextComponent("§4HARDCORE EXTREMO 4")));
            target.f_8906_.m_141995_(new ClientboundSetSubtitleTextPacket(new TextComponent("§c" + nombre + " ha muerto")));
            target.m_6352_(new TextComponent("§c" + nombre + " ha sido derrotado.\n§7La oscuridad se acerca."), target.m_142081_());

            // Each sound is played to the receiving player alone, so players standing together
            // hear it once each.
            target.m_6330_(SoundEvents.f_11891_, SoundSource.MASTER, 10f, 0.7f);
            target.m_6330_(SoundEvents.f_12090_, SoundSource.MASTER, 10f, 0.8f);

            target.m_6330_(ModSounds.HARDCORE_EXTREMO.get(), SoundSource.MASTER, 10f, 1f);
        }
    }
}

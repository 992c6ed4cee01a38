// Stand-in for Minecraft's ClientboundSetSubtitleTextPacket: the subtitle text shown on the client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public class ClientboundSetSubtitleTextPacket implements Packet<Object> {

    public final Component text;

    public ClientboundSetSubtitleTextPacket(Component text) {
        this.text = text;
    }
}

// Stand-in for Minecraft's ServerPlayer: a player on the server, with its connection and permission level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    public int permissionLevel;
    /** Sounds played to this player alone. */
    public final List<SoundEvent> sounds = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(level, name);
        this.permissionLevel = permissionLevel;
    }

    /**
     * Chat visibility is ignored here; Minecraft drops messages the player's chat setting hides.
     */
    public void m_9146_(Component message, ChatType type, UUID sender) {
        (type == ChatType.GAME_INFO ? actionBar : chat).add(message);
    }

    @Override
    public void m_6352_(Component message, UUID sender) {
        m_9146_(message, ChatType.SYSTEM, sender);
    }

    /**
     * Source, volume and pitch are ignored here.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, permissionLevel);
    }
}

// Stand-in for Minecraft's PlayerList: the players online.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {

    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    /**
     * Unlike Minecraft, the message is not also logged to the server console.
     */
    public void m_11264_(Component message, ChatType type, UUID sender) {
        for (ServerPlayer player : players) {
            player.m_9146_(message, type, sender);
        }
    }
}

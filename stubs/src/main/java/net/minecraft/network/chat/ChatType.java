// Stand-in for Minecraft's ChatType: where a message shows on the client.
package net.minecraft.network.chat;

public enum ChatType {
    SYSTEM, GAME_INFO
}

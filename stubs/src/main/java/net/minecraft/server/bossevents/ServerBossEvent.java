// Stand-in for Minecraft's ServerBossEvent: a boss bar shown to a set of players.
package net.minecraft.server.bossevents;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {

    public final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name) {
        super(name);
    }

    public void m_6543_(ServerPlayer player) {
        players.add(player);
    }

    public void m_6539_(ServerPlayer player) {
        players.remove(player);
    }
}

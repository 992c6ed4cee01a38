// Stand-in for Minecraft's MinecraftServer: an overworld and a nether, players, ticks, scheduled tasks, boss bars and commands.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.bossevents.CustomBossEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

public class MinecraftServer {

    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final CustomBossEvents bossEvents = new CustomBossEvents();
    public final Commands commands = new Commands();
    public final List<TickTask> pendingTasks = new ArrayList<>();
    private int tickCount;

    public MinecraftServer() {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_));
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public CustomBossEvents m_129901_() {
        return bossEvents;
    }

    public int m_129921_() {
        return tickCount;
    }

    public void m_6937_(TickTask task) {
        pendingTasks.add(task);
    }

    /** Posts ServerStartingEvent, then builds the command tree through RegisterCommandsEvent. */
    public void start() {
        // Forge registers commands before ServerStartingEvent on a real server; the order is
        // reversed here.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.dispatcher));
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
    }

    /** A player logs in to a level. */
    public void join(ServerPlayer player) {
        playerList.m_11314_().add(player);
        player.f_19853_.m_7967_(player);
    }

    /** One server tick: due tasks, then each level's time, its tick events and its entities. */
    public void tick() {
        // No ServerTickEvent is posted around this tick, unlike Forge.
        tickCount++;
        List<TickTask> due = pendingTasks.stream().filter(t -> t.tick <= tickCount).toList();
        pendingTasks.removeAll(due);
        due.forEach(TickTask::run);
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, level));
            level.gameTime++;
            // Day time always advances here; Minecraft holds it while the doDaylightCycle rule is
            // off.
            level.dayTime++;
            for (Entity entity : new ArrayList<>(level.entities)) {
                if (!entity.removed) {
                    entity.m_8119_();
                }
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, level));
        }
    }
}

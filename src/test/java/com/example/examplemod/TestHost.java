package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.stream.LongStream;

import com.example.examplemod.handlers.DayManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod once per JVM as an integrated server (CLIENT dist, so the client handlers load
 * too) and makes the servers, players and entities the tests post events about.
 */
public final class TestHost {

    static {
        ModLoader.load(Dist.CLIENT);
    }

    private TestHost() {
    }

    /** A started server: ServerStartingEvent and RegisterCommandsEvent have been posted. */
    public static MinecraftServer server() {
        MinecraftServer server = new MinecraftServer();
        server.start();
        return server;
    }

    public static ServerLevel overworld(MinecraftServer server) {
        return server.m_129880_(Level.f_46428_);
    }

    /** An op-4 player, joined to the overworld at the origin. */
    public static ServerPlayer player(MinecraftServer server) {
        return player(server, "Steve", 4);
    }

    public static ServerPlayer player(MinecraftServer server, String name, int opLevel) {
        ServerPlayer player = new ServerPlayer(overworld(server), name, opLevel);
        server.join(player);
        return player;
    }

    /** Puts the entity in the level at the position, without posting the join event. */
    public static <T extends Entity> T place(T entity, Level level, double x, double y, double z) {
        entity.m_7678_(x, y, z, 0, 0);
        entity.f_19853_ = level;
        level.entities.add(entity);
        return entity;
    }

    public static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    /** Posts the player's tick event of that phase, as the host does each tick. */
    public static void tick(Player player, TickEvent.Phase phase) {
        post(new TickEvent.PlayerTickEvent(phase, player));
    }

    public static void day(long day) {
        DayManager.setCurrentDay(day);
    }

    /**
     * Runs the trial until n·p·(1-p) reaches 300 and asserts that the share of trues fits the rate
     * p: a correct rule lands outside 5.3 standard deviations less than once in a million runs,
     * while a halved or doubled rate lands outside almost always.
     */
    public static void rate(double p, BooleanSupplier trial) {
        int n = (int) Math.ceil(300 / (p * (1 - p))), hits = 0;
        for (int i = 0; i < n; i++) {
            hits += trial.getAsBoolean() ? 1 : 0;
        }
        assertEquals(n * p, hits, 5.3 * Math.sqrt(n * p * (1 - p)), "hits in " + n + " tries at rate " + p);
    }

    /** A seed whose first nextInt calls give the rolls, given as bound, roll, bound, roll... */
    public static long seedFor(int... boundsAndRolls) {
        return LongStream.iterate(0, s -> s + 1).filter(s -> {
            Random random = new Random(s);
            for (int i = 0; i < boundsAndRolls.length; i += 2) {
                if (random.nextInt(boundsAndRolls[i]) != boundsAndRolls[i + 1]) return false;
            }
            return true;
        }).findFirst().getAsLong();
    }

    /** Seeds the Random that a handler keeps in its own RANDOM field: its next nextInt calls give the rolls. */
    public static void seed(Class<?> handler, int... boundsAndRolls) {
        try {
            Field field = handler.getDeclaredField("RANDOM");
            field.setAccessible(true);
            ((Random) field.get(null)).setSeed(seedFor(boundsAndRolls));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static List<String> texts(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }
}

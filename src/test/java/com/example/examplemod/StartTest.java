/*
 * Checks the mod's start-up and server-wide behaviour: what is registered and which classes sit on
 * the Forge and mod buses, and a day-40 cat exploding on a dedicated server in a JVM of its own.
 * It also covers the death train loaded from deathtrain.txt during common setup, the day counter
 * kept in hardcoreextremo_day.txt, and the /he commands. Files are read and written by relative
 * path, so tests share the working directory's files, and DayManager and DeathTrainManager are
 * reached through static calls. Tests that fill the train clear it afterwards.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.client.CatRenderHandler;
import com.example.examplemod.client.ModClientEvents;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.handlers.*;
import com.example.examplemod.handlers.dias0_9.EventosDias0_9;
import com.example.examplemod.handlers.dias10_19.EventosDias10_19;
import com.example.examplemod.handlers.dias20_29.*;
import com.example.examplemod.handlers.dias30_39.*;
import com.example.examplemod.handlers.dias40.*;
import com.example.examplemod.handlers.dias50.*;
import com.example.examplemod.handlers.dias60.*;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.sound.ModSounds;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

class StartTest {

    static {
        // Runs once when the class loads, before any of its tests, so they start from day 0.
        TestHost.day(0);
    }

    @Test
    void modLoadsItsObjectsTabAndSubscribers() {
        // The count is exact, so adding or dropping an item fails here. Every item must also use
        // the hardcoreextremo namespace and the TAB_HARDCORE tab.
        assertEquals(20, ForgeRegistries.ITEMS.getValues().size());
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            assertEquals("hardcoreextremo", item.getRegistryName().m_135827_());
            assertSame(HardcoreExtremo.TAB_HARDCORE, item.category);
        }
        assertEquals("hardcoreextremo:infernium_helmet", ModItems.INFERNIUM_HELMET.get().getRegistryName().toString());
        assertEquals("hardcoreextremo:netherium_block", ModBlocks.NETHERIUM_BLOCK.get().getRegistryName().toString());
        assertEquals("hardcoreextremo:hardcore_extremo", ModSounds.HARDCORE_EXTREMO.get().getRegistryName().toString());
        assertEquals("hardcoreextremo:giant_zombie", ModEntities.GIANT_ZOMBIE.get().getRegistryName().toString());
        // Set equality ignores order, but any subscriber class added to or removed from the Forge
        // bus breaks it.
        assertEquals(Set.of(DayManager.class, DeathTrainHandler.class, Day40TotemHandler.class, EventosDias0_9.class,
                EventosDias10_19.class, EventosDias20_29.class, EventosDias25_29.class, Day20Phantoms.class,
                Day25Mobs.class, Day30MobHandler.class, EventosDias30_39.class, Day30WitherSkeletonSpawner.class,
                Day40PlayerHandler.class, EndRelicHandler.class, EventosDias40.class, NetherYBossesDia40.class,
                Dia50Eventos.class, EventosDias50.class, Day60DrowningHandler.class, Day60EnderPearlHandler.class,
                Day60HealthHandler.class, Day60InventoryLockHandler.class, Day60NetherPhantomHandler.class,
                Day60QuantumCreeperHandler.class, Day60SnowGolemHandler.class, Day60SpiderVindicatorHandler.class,
                Day60UltraSkeletonsHandler.class, Day60VillagerHandler.class, Dia60Eventos.class,
                CatRenderHandler.class), ((EventBus) MinecraftForge.EVENT_BUS).registeredClasses);
        assertEquals(Set.of(ModClientEvents.class), ((EventBus) ModLoader.modEventBus).registeredClasses);
    }

    @Test
    void catsExplodeOnADedicatedServerToo() throws Exception {
        // Runs the current JVM's java with the same class path on DedicatedCat, with stderr merged
        // into stdout. It starts in a fresh temporary working directory, so the child does not
        // read this JVM's day or train files.
        Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                DedicatedCat.class.getName()).directory(Files.createTempDirectory("dedicated").toFile()).redirectErrorStream(true).start();
        // readAllBytes returns only once the child closes its output, so the whole log is in hand;
        // it also serves as the failure message.
        String out = new String(run.getInputStream().readAllBytes()).trim();
        assertTrue(out.endsWith("explosions 1"), out);
    }

    /** Day 40 on a dedicated server, in a JVM of its own: one cat at the origin. */
    public static class DedicatedCat {
        /**
         * Prints the explosion count after one server tick, and the parent checks that the output
         * ends with 1.
         */
        public static void main(String[] args) {
            ModLoader.load(Dist.DEDICATED_SERVER);
            MinecraftServer server = new MinecraftServer();
            server.start();
            DayManager.setCurrentDay(40);
            ServerLevel level = server.m_129880_(Level.f_46428_);
            level.m_7967_(EntityType.f_20553_.m_20615_(level));
            level.gameTime = 39;
            server.tick();
            System.out.println("explosions " + level.explosions.size());
        }
    }

    /**
     * Setup handlers may defer work through enqueueWork, so the queued runnables are run here
     * before the saved 400 is read back.
     */
    @Test
    void setupLoadsTheSavedDeathTrain() throws Exception {
        Files.writeString(Path.of("deathtrain.txt"), "400");
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        ModLoader.modEventBus.post(setup);
        setup.enqueued.forEach(Runnable::run);
        assertEquals(400, DeathTrainManager.getRemainingTicks());
        DeathTrainManager.clear();
    }

    @Test
    void dayAdvancesByWholeUtcDaysAndIsSavedOnStop() throws Exception {
        // Counts whole UTC days since the epoch. The file holds the day number on its first line
        // and this day count on its second. Saved as day 5 three days ago, start-up adds 3 to
        // reach 8 and rewrites the file with today.
        long today = System.currentTimeMillis() / 86_400_000L;
        Files.writeString(Path.of("hardcoreextremo_day.txt"), "5\n" + (today - 3));
        MinecraftServer server = TestHost.server();
        assertEquals(8, DayManager.getCurrentDay());
        assertEquals("8\n" + today, Files.readString(Path.of("hardcoreextremo_day.txt")));
        // The file is blanked so that the assertion after stop proves that stop writes it again.
        Files.writeString(Path.of("hardcoreextremo_day.txt"), "");
        server.stop();
        assertEquals("8\n" + today, Files.readString(Path.of("hardcoreextremo_day.txt")));
        // A clock set back adds nothing.
        Files.writeString(Path.of("hardcoreextremo_day.txt"), "5\n" + (today + 2));
        // Saved at today + 2, the gap is negative and the day stays at 5.
        TestHost.server();
        assertEquals(5, DayManager.getCurrentDay());
    }

    @Test
    void heCommandsShowAndChangeTheDayAndClearTheTrain() throws Exception {
        MinecraftServer server = TestHost.server();
        ServerPlayer op = TestHost.player(server);
        TestHost.day(12);
        // A leading slash is accepted. Successful commands return 1 and refused ones return 0.
        assertEquals(1, server.commands.performCommand(op, "/he dia"));
        assertEquals(1, server.commands.performCommand(op, "he cambiardia 40"));
        assertEquals(40, DayManager.getCurrentDay());
        assertTrue(Files.readString(Path.of("hardcoreextremo_day.txt")).startsWith("40\n"));
        // A negative day is refused, leaving day 40.
        assertEquals(0, server.commands.performCommand(op, "he cambiardia -1"));
        assertEquals(40, DayManager.getCurrentDay());
        DeathTrainManager.addDeathTrainTime(100);
        assertEquals(1, server.commands.performCommand(op, "he deathtrain clear"));
        assertEquals(0, DeathTrainManager.getRemainingTicks());
        // The first line shows 12, the day before the change. Line index 2 is not checked.
        assertEquals("§c[Hardcore Extremo] §fDía actual: §e12", TestHost.texts(op.chat).get(0));
        assertEquals("§aDía cambiado a: §e40", TestHost.texts(op.chat).get(1));
        assertEquals("§aDeath Train eliminado.", TestHost.texts(op.chat).get(3));

        // Alex is created with 1 as the last argument, unlike op. Both of his commands return 0,
        // and the day is unchanged.
        ServerPlayer guest = TestHost.player(server, "Alex", 1);
        assertEquals(0, server.commands.performCommand(guest, "he dia"));
        assertEquals(0, server.commands.performCommand(guest, "he deathtrain clear"));
        assertEquals(40, DayManager.getCurrentDay());
    }
}

/*
 * Keeps a game day counter that advances by one for each real calendar day that passes. The
 * counter and the last counted real day live in static fields and are stored as two lines in a
 * text file. Server start loads the file and then adds the days elapsed since the stored real day.
 * setCurrentDay and server stop write the values back.
 */
package com.example.examplemod.handlers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DayManager {

    /**
     * Stays 0 until loadData reads a value or setCurrentDay sets one.
     */
    private static long currentDay = 0;

    /**
     * Whole days since the Unix epoch in UTC, from milliseconds divided by 86,400,000; set when
     * the class loads, so a first save already has a value.
     */
    private static long lastRealDay = System.currentTimeMillis() / (24 * 60 * 60 * 1000);

    /**
     * The path is relative, so it resolves against the process working directory.
     */
    private static final File SAVE_FILE = new File("hardcoreextremo_day.txt");

    public static long getCurrentDay() {
        return currentDay;
    }

    public static void setCurrentDay(long day) {
        currentDay = day;
        // Resetting the reference day makes later day counting start from now, not from the
        // previous reference.
        lastRealDay = System.currentTimeMillis() / (24 * 60 * 60 * 1000);
        saveData();
    }

    public static void loadData() {
        try {
            if (!SAVE_FILE.exists()) {
                // With no file, the current defaults are written and kept: day 0 and the real day
                // set at class load.
                saveData();
                return;
            }

            try (BufferedReader reader = new BufferedReader(new FileReader(SAVE_FILE))) {
                String line1 = reader.readLine();
                // A missing line keeps the existing value. A parse error is printed and leaves
                // later fields unread; the reader is closed either way.
                if (line1 != null) {
                    currentDay = Long.parseLong(line1);
                }

                String line2 = reader.readLine();
                if (line2 != null) {
                    lastRealDay = Long.parseLong(line2);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveData() {
        try {
            // Writes the day on the first line and the real day on the second, the layout loadData
            // reads back.
            BufferedWriter writer = new BufferedWriter(new FileWriter(SAVE_FILE));

            writer.write(String.valueOf(currentDay));
            writer.newLine();
            writer.write(String.valueOf(lastRealDay));

            writer.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateRealDays() {
        long today = System.currentTimeMillis() / (24 * 60 * 60 * 1000);

        // Example: a stored 19000 and today 19002 give 2, so the game day rises by 2. Zero, or a
        // negative value from a clock set back, changes nothing and skips the save.
        long passedDays = today - lastRealDay;

        if (passedDays > 0) {
            currentDay += passedDays;
            lastRealDay = today;
            saveData();
        }
    }

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        loadData();
        // Loading first means elapsed days are measured from the saved real day, not from the
        // value set at class load.
        updateRealDays();
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        saveData();
    }
}

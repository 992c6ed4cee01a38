/*
 * Holds the countdown in ticks in one static field and mirrors it to a text file. It saves on each
 * addition, on clear, and once every 20 ticks while counting down.
 */
package com.example.examplemod.handlers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class DeathTrainManager {

    private static long remainingTicks = 0;

    private static final Path FILE = Paths.get("deathtrain.txt");

    public static void load() {
        try {
            if (!Files.exists(FILE)) {
                return;
            }

            // The whole file must be a bare number. Anything else, such as a trailing newline,
            // makes parseLong throw, which is printed and leaves the value unchanged.
            remainingTicks = Long.parseLong(Files.readString(FILE));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void save() {
        try {
            Files.writeString(FILE, String.valueOf(remainingTicks));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addDeathTrainTime(int ticks) {
        remainingTicks += ticks;
        save();
    }

    public static void tick() {
        // At zero or below the count stays put and nothing is saved.
        if (remainingTicks <= 0) return;

        remainingTicks--;

        if (remainingTicks % 20 == 0) {
            save();
        }
    }

    public static boolean isDeathTrainActive() {
        return remainingTicks > 0;
    }

    public static long getRemainingSeconds() {
        // Rounds down: 39 ticks report 1 second.
        return remainingTicks / 20;
    }

    public static long getRemainingTicks() {
        return remainingTicks;
    }

    public static void clear() {
        remainingTicks = 0;
        save();
    }
}

// Stand-in for Minecraft's dedicated server main: loads the mod, starts a server with one player and runs each input line as that player's command.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public class Main {

    /** Arguments: the player's name (Steve) and op level (4). */
    public static void main(String[] args) throws Exception {
        String name = args.length > 0 ? args[0] : "Steve";
        int opLevel = args.length > 1 ? Integer.parseInt(args[1]) : 4;
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        server.start();
        ServerPlayer player = new ServerPlayer(server.m_129880_(Level.f_46428_), name, opLevel);
        server.join(player);
        System.out.println("Server started; " + name + " joined with op level " + opLevel + ". Type commands, or stop.");
        int chatShown = 0;
        int actionBarShown = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            server.commands.performCommand(player, line.trim());
            server.tick();
            chatShown = print(player.chat, chatShown, "");
            actionBarShown = print(player.actionBar, actionBarShown, "[action bar] ");
        }
        server.stop();
        System.out.println("Server stopped.");
    }

    /** Prints the lines sent since the last call, as a client shows them (without colour codes). */
    private static int print(List<Component> lines, int from, String prefix) {
        for (Component line : lines.subList(from, lines.size())) {
            System.out.println(prefix + line.getString().replaceAll("§.", ""));
        }
        return lines.size();
    }
}

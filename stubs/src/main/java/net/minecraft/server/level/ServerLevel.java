// Stand-in for Minecraft's ServerLevel: a level of the server, with its weather settings.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    private final MinecraftServer server;
    public int clearWeatherTime;
    public int rainTime;
    public boolean thundering;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_142572_() {
        return server;
    }

    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearTime;
        // Minecraft also stores rainTime as the thunder time; this stub keeps none.
        this.rainTime = rainTime;
        this.raining = raining;
        this.thundering = thundering;
    }
}

// Stand-in for Minecraft's CustomBossEvent: a boss bar with an id.
package net.minecraft.server.bossevents;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class CustomBossEvent extends ServerBossEvent {

    public final ResourceLocation id;

    public CustomBossEvent(ResourceLocation id, Component name) {
        super(name);
        this.id = id;
    }
}

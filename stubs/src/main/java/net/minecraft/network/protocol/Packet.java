// Stand-in for Minecraft's Packet: something sent to the client.
package net.minecraft.network.protocol;

public interface Packet<T> {
}

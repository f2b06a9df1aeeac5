// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.Packet: a marker for the packets the stand-in records.
package net.minecraft.network.protocol;

public interface Packet<T> {
}

// Stand-in for Minecraft 1.20.1's net.minecraft.network.PacketSendListener: only a parameter type here.
package net.minecraft.network;

public interface PacketSendListener {
}

// Stand-in for Minecraft 1.20.1's net.minecraft.network.Connection: a connection with no channel.
package net.minecraft.network;

import net.minecraft.network.protocol.PacketFlow;

public class Connection {
    public Connection(PacketFlow receiving) {}
}

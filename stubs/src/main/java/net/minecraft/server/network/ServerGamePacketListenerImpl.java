// Stand-in for Minecraft 1.20.1's net.minecraft.server.network.ServerGamePacketListenerImpl: a player's connection that keeps what is sent.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketSendListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    /** Stand-in: every packet handed to the base m_243119_. */
    public final List<Packet<?>> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) { player.f_8906_ = this; }

    public void m_9829_(Packet<?> packet) { m_243119_(packet, null); }
    /**
     * Only stores the packet; the listener is never called.
     */
    public void m_243119_(Packet<?> packet, @Nullable PacketSendListener listener) { sent.add(packet); }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket: a plain value.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public class ClientboundSetTitleTextPacket implements Packet<ClientGamePacketListener> {
    private final Component text;
    /**
     * Holds only the text; unlike Minecraft's packet, it has no buffer encoding or handling.
     */
    public ClientboundSetTitleTextPacket(Component text) { this.text = text; }
    public Component m_179399_() { return text; }
}

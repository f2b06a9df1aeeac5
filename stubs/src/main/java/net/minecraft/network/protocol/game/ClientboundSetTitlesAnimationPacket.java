// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket: a plain value.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundSetTitlesAnimationPacket implements Packet<ClientGamePacketListener> {
    private final int fadeIn, stay, fadeOut;
    /**
     * Holds only the three tick counts; unlike Minecraft's packet, it has no buffer encoding or
     * handling.
     */
    public ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) { this.fadeIn = fadeIn; this.stay = stay; this.fadeOut = fadeOut; }
    public int m_179408_() { return fadeIn; }
    public int m_179409_() { return stay; }
    public int m_179410_() { return fadeOut; }
}

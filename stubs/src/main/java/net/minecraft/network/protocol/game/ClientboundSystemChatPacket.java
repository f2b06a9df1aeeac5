// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientboundSystemChatPacket: a plain value.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSystemChatPacket(Component f_237849_, boolean f_240374_) implements Packet<ClientGamePacketListener> {
}

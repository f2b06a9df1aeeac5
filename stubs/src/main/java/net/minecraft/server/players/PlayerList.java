// Stand-in for Minecraft 1.20.1's net.minecraft.server.players.PlayerList: the server's players, as a live list.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {}

    /** The live, mutable list (ServerLevel.m_8834_ adds to it). */
    public List<ServerPlayer> m_11314_() { return players; }
}

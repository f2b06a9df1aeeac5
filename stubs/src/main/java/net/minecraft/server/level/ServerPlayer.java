// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer: only what the soccer mod calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    /** Set by its ServerGamePacketListenerImpl. */
    public ServerGamePacketListenerImpl f_8906_;
    private ServerStatsCounter stats;
    private PlayerAdvancements advancements;

    /**
     * Starts at the origin facing yaw 0 here, where the game starts the player at the level's
     * shared spawn.
     */
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) { super(level, BlockPos.f_121853_, 0, profile); this.server = server; }

    @Override public MinecraftServer m_20194_() { return server; }
    public ServerStatsCounter m_8951_() { return stats == null ? stats = new ServerStatsCounter() : stats; }
    public PlayerAdvancements m_8960_() { return advancements == null ? advancements = new PlayerAdvancements(this) : advancements; }
    /** Hooks up the inventory menu; the stand-in's reports to the player's triggers from the start. */
    public void m_143429_() {}

    /**
     * Adds to the stat only; the game also updates scoreboard objectives that track it.
     */
    @Override public void m_36145_(Stat<?> stat, int amount) { m_8951_().m_6085_(this, stat, m_8951_().m_13015_(stat) + amount); }
    @Override public void m_5661_(Component message, boolean overlay) { if (f_8906_ != null) f_8906_.m_9829_(new ClientboundSystemChatPacket(message, overlay)); }
}

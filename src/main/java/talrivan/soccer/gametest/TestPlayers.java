package talrivan.soccer.gametest;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketSendListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.phys.Vec3;

/**
 * Fake players for tests, whose connection records outgoing packets instead of sending them.
 */
final class TestPlayers {

    /**
     * Creates a player at {@code feet} in test coordinates, with a listener that records its
     * outgoing packets.
     */
    static ServerPlayer create(GameTestHelper helper, Vec3 feet, float yaw, float pitch) {
        // All players share this name; each gets a random UUID, so they stay distinct.
        return create(helper, "soccer-test", feet, yaw, pitch);
    }

    /** As above, with a chosen player name. */
    static ServerPlayer create(GameTestHelper helper, String name, Vec3 feet, float yaw,
            float pitch) {
        ServerLevel level = helper.m_177100_();
        // The player is made directly, not through the player list, so it has no real network
        // connection.
        var player = new ServerPlayer(level.m_7654_(), level, new GameProfile(UUID.randomUUID(), name));
        // The listener sets itself as the player's connection in its constructor, so the object
        // needn't be kept here.
        new RecordingListener(level.m_7654_(), player);

        // Turns test-relative coordinates into world coordinates for this test's structure.
        var at = helper.m_177227_(feet);
        player.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, yaw, pitch);
        // Head yaw is set apart from body yaw so look direction matches the given yaw straight
        // away.
        player.m_5616_(yaw);
        level.m_8834_(player);
        return player;
    }

    /** Everything sent to the player, in send order. */
    static List<Packet<?>> packetsSentTo(ServerPlayer player) {
        // Works only for players made by create, whose connection is a RecordingListener.
        return ((RecordingListener) player.f_8906_).sent;
    }

    private static final class RecordingListener extends ServerGamePacketListenerImpl {
        private final List<Packet<?>> sent = new ArrayList<>();

        RecordingListener(MinecraftServer server, ServerPlayer player) {
            // The Connection has no channel; sending is overridden below so it is never used to
            // send.
            super(server, new Connection(PacketFlow.SERVERBOUND), player);
        }

        @Override
        public void m_243119_(Packet<?> packet, @Nullable PacketSendListener listener) {
            // Packets are recorded in send order and the send listener is never called.
            sent.add(packet);
        }
    }

    private TestPlayers() {}
}

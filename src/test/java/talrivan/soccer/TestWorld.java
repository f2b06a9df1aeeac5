/*
 * Gives every test a temporary directory, a server started in it together with its level, helpers
 * that advance ticks, place blocks and spawn players and balls, and readers for packets, stats and
 * advancements. Setup runs before each test and the server is stopped after it, so no test sees
 * another's world, players or config.
 */
package talrivan.soccer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.registry.ModEntities;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Base of the tests: the mod booted once as a client, a fresh server and level per test, and small builders. */
public abstract class TestWorld {
    /**
     * A new directory per test; the server's files, including the serverconfig file that
     * ModStartTest edits, live here.
     */
    @TempDir protected Path dir;
    protected MinecraftServer server;
    protected ServerLevel level;

    @BeforeEach
    void startServer() throws Exception {
        StandInHost.boot(Dist.CLIENT);
        server = StandInHost.startServer(dir);
        level = server.m_129783_();
    }

    @AfterEach
    void stopServer() {
        // JUnit runs this after a failing test as well, so every server started is stopped.
        StandInHost.stopServer(server);
    }

    protected void tick(int ticks) {
        StandInHost.tick(server, ticks);
    }

    /** Fills the box between two corners (inclusive) with the block's default state. */
    protected void fill(int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
        // Both corners are inclusive, and a bound pair whose first value is above its second fills
        // nothing.
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++)
            level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    protected void set(int x, int y, int z, BlockState state) {
        level.m_7731_(new BlockPos(x, y, z), state, 3);
    }

    protected ServerPlayer player(double x, double y, double z, float yaw, float pitch) {
        // A random UUID on each call keeps players distinct even though they share one name.
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Striker"));
        // The listener is not kept here; sent reads packets back through player.f_8906_.
        new ServerGamePacketListenerImpl(server, new Connection(PacketFlow.SERVERBOUND), player);
        player.m_7678_(x, y, z, yaw, pitch);
        player.m_5616_(yaw);
        level.m_8834_(player);
        return player;
    }

    protected SoccerBallEntity ball(double x, double y, double z) {
        SoccerBallEntity ball = ModEntities.SOCCER_BALL.get().m_20615_(level);
        ball.m_6034_(x, y, z);
        level.m_7967_(ball);
        return ball;
    }

    /** Stands the player 1.5 blocks north of the ball, aiming dx right (negative) or left and dy above its centre. */
    protected static void lookAt(Player player, SoccerBallEntity ball, double dx, double dy) {
        // Same x and y as the ball, 1.5 blocks toward negative z, with yaw and pitch reset before
        // aiming.
        player.m_7678_(ball.m_20185_(), ball.m_20186_(), ball.m_20189_() - 1.5, 0, 0);
        Vec3 to = ball.m_20191_().m_82399_().m_82520_(dx, dy, 0).m_82546_(player.m_146892_());
        // Yaw is atan2(-x, z) in degrees: aiming straight along +z gives 0, and dx = -0.5 gives
        // atan2(0.5, 1.5) ≈ 18.4.
        float yaw = (float) Math.toDegrees(Math.atan2(-to.f_82479_, to.f_82481_));
        player.m_146922_(yaw);
        player.m_5616_(yaw);
        // Pitch is negated, so an aim point above the eye gives a negative pitch.
        player.m_146926_((float) -Math.toDegrees(Math.atan2(to.f_82480_, to.m_165924_())));
    }

    protected static void near(Vec3 expected, Vec3 actual) {
        assertTrue(expected.m_82554_(actual) < 1e-6, "expected " + expected + ", got " + actual);
    }

    protected static List<Packet<?>> sent(ServerPlayer player) {
        return player.f_8906_.sent;
    }

    protected static int stat(ServerPlayer player, RegistryObject<ResourceLocation> stat) {
        return player.m_8951_().m_13015_(Stats.f_12988_.m_12902_(stat.get()));
    }

    protected boolean done(ServerPlayer player, String advancement) {
        return player.m_8960_().m_135996_(server.m_129889_().m_136041_(new ResourceLocation("soccer", advancement))).m_8193_();
    }
}

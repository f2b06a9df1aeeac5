package talrivan.soccer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.registry.ModEntities;
import talrivan.soccer.registry.ModItems;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.StandInHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.joml.Quaternionf;

/** Jobs 21-23: the ball's renderer, the ball controls and the ball on a client level. */
class ClientTest extends TestWorld {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    final Minecraft mc = Minecraft.m_91087_();
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh client level.
     */
    final ClientLevel client = new ClientLevel();

    /** A client level whose game time the test can advance. */
    static class ClientLevel extends Level {
        ClientLevel() { super(true); }
        void time(int ticks) { while (ticks-- > 0) advanceTime(); }
    }

    @BeforeEach
    void joinClient() {
        // Clears anything a test left behind before this one's level and game mode are installed.
        reset();
        mc.f_91073_ = client;
        mc.f_91072_ = new MultiPlayerGameMode();
    }

    /** Empties Minecraft's fields and releases the keys, so BallControls' flags start clear in every test. */
    @AfterEach
    void reset() {
        release();
        mc.f_91074_ = null;
        mc.f_91073_ = null;
        mc.f_91072_ = null;
        mc.f_91077_ = null;
    }

    /** Both keys up, then a client tick ends (where BallControls sees the release). */
    void release() {
        mc.f_91066_.f_92096_.setDown(false);
        mc.f_91066_.f_92095_.setDown(false);
        // The END phase is where BallControls notices the keys are up. Without the tick, its flags
        // from the last press would stay set.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Presses the attack (0) or use (1) key and posts its click; the key stays down. */
    InputEvent.InteractionKeyMappingTriggered click(int button) {
        // Only 0 means attack; any other number presses the use key.
        KeyMapping key = button == 0 ? mc.f_91066_.f_92096_ : mc.f_91066_.f_92095_;
        key.setDown(true);
        var event = new InputEvent.InteractionKeyMappingTriggered(button, key, MAIN);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    void assertClick(int button, boolean canceled, boolean swing) {
        var event = click(button);
        assertEquals(canceled, event.isCanceled(), "canceled");
        assertEquals(swing, event.shouldSwingHand(), "swing");
    }

    /** Adds a client entity as the host's packets would: the server twin's id, synced values and position. */
    <T extends Entity> T twin(Entity server, T entity) {
        // The twin takes the server entity's id and synced values. The held ball's holder
        // therefore resolves to the local player standing in for the keeper.
        entity.m_20234_(server.m_19879_());
        entity.m_20088_().copyFrom(server.m_20088_());
        entity.m_6027_(server.m_20185_(), server.m_20186_(), server.m_20189_());
        client.m_7967_(entity);
        return entity;
    }

    SoccerBallEntity clientBall(double x, double y, double z) {
        SoccerBallEntity ball = ModEntities.SOCCER_BALL.get().m_20615_(client);
        ball.m_6027_(x, y, z);
        client.m_7967_(ball);
        return ball;
    }

    LocalPlayer me(boolean gloves) {
        LocalPlayer me = new LocalPlayer(client, new GameProfile(UUID.randomUUID(), "Keeper"));
        if (gloves) me.m_21008_(MAIN, new ItemStack(ModItems.KEEPER_GLOVES.get()));
        client.m_7967_(me);
        return mc.f_91074_ = me;
    }

    @Test
    void rendererTintsPlainBallsAndDrawsGoldenOnesUntinted() {
        var renderer = StandInHost.renderer(ModEntities.SOCCER_BALL.get());
        float[] red = DyeColor.RED.m_41068_();
        SoccerBallEntity plain = ball(0, 0, 0), golden = ball(2, 0, 0);
        plain.setColor(SoccerBallEntity.colorOf(DyeColor.RED));
        golden.setColor(SoccerBallEntity.colorOf(DyeColor.RED));
        golden.setGolden(true);
        for (SoccerBallEntity ball : List.of(plain, golden)) {
            PoseStack pose = new PoseStack();
            var buffer = new MultiBufferSource.Recording();
            renderer.m_7392_(ball, 0, 0.5F, pose, buffer, 0xF000F0);
            boolean gold = ball == golden;
            // Depth back at 1: the renderer pops every pose it pushes.
            assertEquals(1, pose.depth());
            assertEquals(List.of(RenderType.m_110458_(new ResourceLocation("soccer",
                    gold ? "textures/entity/golden_soccer_ball.png" : "textures/entity/soccer_ball.png"))), buffer.renderTypes);
            List<VertexConsumer.Vertex> vertices = buffer.consumer.vertices;
            assertEquals(8, vertices.size());
            for (VertexConsumer.Vertex v : vertices) {
                // A golden ball draws untinted (1, 1, 1); a plain one takes the dye colour's
                // components.
                assertEquals(gold ? 1 : red[0], v.red(), 1e-6);
                assertEquals(gold ? 1 : red[1], v.green(), 1e-6);
                assertEquals(gold ? 1 : red[2], v.blue(), 1e-6);
                assertEquals(1, v.alpha());
                // the half-block cube is lifted a quarter block: it sits on the ball's position
                assertEquals(0.25, Math.abs(v.y() - 0.25), 1e-6);
            }
        }
    }

    @Test
    void keeperPuntsTheHeldBallOncePerPressAndCooldown() {
        ServerPlayer keeper = player(0.5, 0, 0.5, 0, 0);
        keeper.m_21008_(MAIN, new ItemStack(ModItems.KEEPER_GLOVES.get()));
        SoccerBallEntity ball = ball(0.5, 0, 1.5);
        ball.m_6096_(keeper, MAIN);
        LocalPlayer me = twin(keeper, me(true));
        SoccerBallEntity held = twin(ball, ModEntities.SOCCER_BALL.get().m_20615_(client));
        assertSame(me, held.getHolder());

        List<Entity> attacks = mc.f_91072_.attacks;
        // The first press punts: the click is cancelled, the hand swings and exactly one attack
        // goes out on the held ball.
        assertClick(0, true, true);
        assertEquals(List.of(held), attacks);
        client.time(9);
        // within the cooldown, key still down: swallowed without a swing, nothing asked
        assertClick(0, true, false);
        release();
        // released: the click passes (still in the cooldown, so no punt)
        assertClick(0, false, true);
        assertEquals(1, attacks.size());
        // Ten ticks after the punt the cooldown is over, and a fresh press punts again.
        client.time(1);
        assertClick(0, true, true);
        assertEquals(List.of(held, held), attacks);
        // use on the ball in hand (the throw) is never swallowed
        mc.f_91077_ = new EntityHitResult(held);
        assertClick(1, false, true);
        assertClick(1, false, true);
    }

    @Test
    void keeperReachingForAFreeBallSwallowsRepeatsUntilRelease() {
        LocalPlayer me = me(true);
        mc.f_91077_ = new EntityHitResult(clientBall(0.5, 0, 1.5));
        // The first use on a free ball passes. Repeats while the key stays down are swallowed
        // without a swing.
        assertClick(1, false, true);
        assertClick(1, true, false);
        assertClick(1, true, false);
        release();
        assertClick(1, false, true);
        release();
        // without gloves a use click just passes, every time
        me.m_21008_(MAIN, ItemStack.f_41583_);
        assertClick(1, false, true);
        assertClick(1, false, true);
        // a plain hit on the ball passes, then clicks off the ball are swallowed while the key stays down
        assertClick(0, false, true);
        mc.f_91077_ = null;
        assertClick(0, true, false);
        assertEquals(List.of(), mc.f_91072_.attacks);
    }

    @Test
    void clientBallEasesSnapsPredictsAndRolls() {
        SoccerBallEntity ball = clientBall(0.5, 0, 0.5);
        // Eased toward x 1.5, the ball moves halfway, to 1.0, on the first tick and arrives on the
        // second.
        ball.m_6453_(1.5, 0, 0.5, 0, 0, 3, false);
        ball.m_8119_();
        assertEquals(1.0, ball.m_20185_(), 1e-9);
        // rolled half a block: turned 2 radians (distance / radius)
        assertEquals(2, ball.rotation.angle(), 1e-5);
        ball.m_8119_();
        assertEquals(1.5, ball.m_20185_(), 1e-9);
        // a jump of exactly 4 blocks still eases; more snaps at once and drops the easing
        ball.m_6453_(5.5, 0, 0.5, 0, 0, 3, false);
        ball.m_8119_();
        assertEquals(3.5, ball.m_20185_(), 1e-9);
        ball.m_6453_(8, 0, 0.5, 0, 0, 3, false);
        assertEquals(8, ball.m_20185_());
        ball.m_8119_();
        assertEquals(8, ball.m_20185_());
        // spin turns the resting ball about the vertical
        Quaternionf before = new Quaternionf(ball.rotation);
        ball.setSpin(1);
        ball.m_8119_();
        // Spin 1 turns the resting ball 0.6 radians about Y per tick.
        assertTrue(new Quaternionf().rotationY(0.6F).mul(before).equals(ball.rotation, 1e-5F), ball.rotation.toString());
        ball.setSpin(0);

        // a predicted kick moves the ball at once; the server's motion waits until the prediction ends
        LocalPlayer me = me(false);
        // Yaw -90 faces +x, so the kick from x 7 sends the ball at x 8 along +x.
        me.m_7678_(7, 0, 0.5, -90, 0);
        me.m_5616_(-90);
        mc.f_91072_.m_105223_(me, ball);
        assertEquals(List.of(ball), mc.f_91072_.attacks);
        Vec3 kick = ball.m_20184_();
        assertTrue(kick.f_82479_ > 0.1 && Math.abs(kick.f_82481_) < 1e-9, kick.toString());
        // A zero motion from the server is ignored while the prediction runs.
        ball.m_6001_(0, 0, 0);
        assertEquals(kick, ball.m_20184_());
        ball.m_8119_();
        // One tick applies AIR_DRAG to the speed, then moves the ball by the new speed.
        assertEquals(kick.f_82479_ * Config.AIR_DRAG.get(), ball.m_20184_().f_82479_, 1e-9);
        assertEquals(8 + ball.m_20184_().f_82479_, ball.m_20185_(), 1e-9);
        ball.m_8119_();
        ball.m_8119_();
        // After three ticks the prediction still holds; after the fourth the server's zero is
        // taken.
        ball.m_6001_(0, 0, 0);
        assertTrue(ball.m_20184_().f_82479_ > 0);
        ball.m_8119_();
        ball.m_6001_(0, 0, 0);
        assertEquals(Vec3.f_82478_, ball.m_20184_());
        // a snap ends a prediction at once
        mc.f_91072_.m_105223_(me, ball);
        // A 12-block jump snaps, which ends the prediction, so the zero lands at once.
        ball.m_6453_(20, 0, 0.5, 0, 0, 3, false);
        ball.m_6001_(0, 0, 0);
        assertEquals(Vec3.f_82478_, ball.m_20184_());
    }
}

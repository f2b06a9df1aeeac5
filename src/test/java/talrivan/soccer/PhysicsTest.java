/*
 * Each test lays out floors, water, carpet or goal blocks with the TestWorld helpers, spawns
 * soccer balls, runs server ticks and then compares positions and velocities with figures the
 * ball's own physics should produce. Cases cover bouncing by surface, rolling distance by ground,
 * floating, stepping onto carpet, escaping a block set on top, net against post, spin and arrow
 * hits.
 */
package talrivan.soccer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talrivan.soccer.block.GoalFrameBlock;
import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Jobs 4 and 25: the ball's own tick (through the level tick) moving it through a stand-in level; projectile hits. */
class PhysicsTest extends TestWorld {

    /** Balls rolled along +x at speed v from x = 0.5 on lanes z = 0, 3, 6, ... of the given floors. */
    private SoccerBallEntity[] roll(double v, Block... floors) {
        SoccerBallEntity[] balls = new SoccerBallEntity[floors.length];
        for (int i = 0; i < floors.length; i++) {
            // Each floor is a one-block strip from x = -1 to 200 at y 0 with the ball on top at y
            // 1; lanes 3 apart keep balls from sharing a block.
            fill(-1, 0, 3 * i, 200, 0, 3 * i, floors[i]);
            balls[i] = ball(0.5, 1, 3 * i + 0.5);
            balls[i].m_20334_(v, 0, 0);
        }
        return balls;
    }

    private static double vx(SoccerBallEntity ball) {
        return ball.m_20184_().f_82479_;
    }

    @Test
    void droppedBallBouncesBySurfaceAndComesToRest() {
        Block[] floors = {Blocks.f_50069_, Blocks.f_50374_, Blocks.f_50041_, Blocks.f_50335_};
        SoccerBallEntity[] balls = new SoccerBallEntity[4];
        double[] rebound = new double[4], peak = new double[4];
        for (int i = 0; i < 4; i++) {
            set(3 * i, 0, 0, floors[i].m_49966_());
            balls[i] = ball(3 * i + 0.5, 4, 0.5);
        }
        for (int t = 0; t < 200; t++) {
            tick(1);
            for (int i = 0; i < 4; i++) {
                double vy = balls[i].m_20184_().f_82480_;
                // Only the first upward velocity is stored; once rebound[i] is set, later bounces
                // leave it alone.
                if (vy > 0 && rebound[i] == 0) rebound[i] = vy;
                // Peak height is measured above the floor top at y 1 and only after the first
                // rebound, so the drop itself is not counted.
                if (rebound[i] > 0) peak[i] = Math.max(peak[i], balls[i].m_20186_() - 1);
            }
        }
        // Falling 3 blocks it lands at about 0.45: stone gives back 0.55 of it, slime 0.9, wool and hay 0.2.
        assertEquals(0.2475, rebound[0], 0.005);
        // Traced from the landing speed of 0.45: slime 0.45 × 0.9 = 0.405 here, wool 0.45 × 0.2 =
        // 0.09 next, and stone above 0.45 × 0.55 = 0.2475.
        assertEquals(0.405, rebound[1], 0.005);
        assertEquals(0.09, rebound[2], 0.005);
        // The fourth floor has no rebound figure; it is checked only through its peak, which like
        // the third's must be at most half of the second's.
        assertTrue(peak[1] >= 2 * peak[2] && peak[1] >= 2 * peak[3], peak[1] + " " + peak[2] + " " + peak[3]);
        SoccerBallEntity stone = balls[0];
        assertEquals(1, stone.m_20186_(), 0.01);
        assertTrue(stone.m_20096_());
        // Exact equality: after 200 ticks the resting ball's motion must be that exact vector, not
        // merely small.
        assertEquals(Vec3.f_82478_, stone.m_20184_());
    }

    @Test
    void rollingDistanceDependsOnTheGround() {
        SoccerBallEntity[] b = roll(0.4, Blocks.f_50069_, Blocks.f_50126_, Blocks.f_50135_);
        tick(2500);
        double stone = b[0].m_20185_() - 0.5, ice = b[1].m_20185_() - 0.5, soul = b[2].m_20185_() - 0.5;
        String d = stone + " " + ice + " " + soul;
        // From a start of 0.4, stone must carry past 5 blocks, ice more than ten times as far, and
        // soul less than half of stone.
        assertTrue(stone > 5 && ice > 10 * stone && soul < stone / 2, d);
        for (SoccerBallEntity ball : b) assertEquals(Vec3.f_82478_, ball.m_20184_(), d);
    }

    @Test
    void floatsAtTheSurfaceOfTwoDeepWater() {
        set(0, 0, 0, Blocks.f_50069_.m_49966_());
        fill(0, 1, 0, 0, 2, 0, Blocks.f_49990_);
        SoccerBallEntity ball = ball(0.5, 1, 0.5);
        tick(200);
        // A source block's surface is 8/9 up its cell; half the ball is under.
        assertEquals(2 + 8 / 9.0, ball.m_20186_() + 0.25, 0.01);
        assertEquals(0, ball.m_20184_().f_82480_, 1e-4);
    }

    @Test
    void climbsACarpetAndLeavesABlockPlacedOverIt() {
        SoccerBallEntity ball = roll(0.8, Blocks.f_50069_)[0];
        fill(3, 1, 0, 30, 1, 0, Blocks.f_50336_);
        tick(10);
        // 1.0625 is 1 + 1/16, so the ball rides on the carpet layer instead of stopping against
        // it.
        assertEquals(1.0625, ball.m_20186_(), 1e-6);
        assertTrue(ball.m_20185_() > 6 && vx(ball) > 0.4, ball.m_20182_() + " " + ball.m_20184_());

        SoccerBallEntity stuck = ball(0.5, 1, -2.5);
        fill(-1, 0, -3, 1, 0, -2, Blocks.f_50069_);
        tick(1);
        set(0, 1, -3, Blocks.f_50069_.m_49966_());
        // The m_45756_ check is false just after the block lands in the ball's cell and must turn
        // true within ten ticks, so the ball has to leave that block.
        assertFalse(level.m_45756_(stuck, stuck.m_20191_().m_82406_(1e-7)));
        tick(10);
        assertTrue(level.m_45756_(stuck, stuck.m_20191_().m_82406_(1e-7)), stuck.m_20182_().toString());
    }

    @Test
    void netSwallowsTheBallWhileAPostThrowsItBack() {
        SoccerBallEntity[] b = roll(0.7, Blocks.f_50069_, Blocks.f_50069_);
        set(3, 1, 0, ModBlocks.GOAL_NET.get().m_49966_());
        GoalFrameBlock frame = ModBlocks.GOAL_FRAME.get();
        // The y 1 piece takes its connections before the y 2 piece exists, so its state is
        // computed with nothing above it.
        for (int y = 1; y <= 2; y++) set(3, y, 3, frame.withConnections(level, new BlockPos(3, y, 3)));
        double net = 0, post = 0;
        for (int t = 0; t < 40; t++) {
            tick(1);
            // Each lane keeps its largest backward speed: the net ball must stay under 0.05 and
            // still pass x = 2, while the post ball must bounce back faster than 0.2.
            net = Math.max(net, -vx(b[0]));
            post = Math.max(post, -vx(b[1]));
        }
        assertTrue(net < 0.05 && b[0].m_20185_() > 2, "net " + net);
        assertTrue(post > 0.2, "post " + post);
    }

    @Test
    void spinBendsTheFlight() {
        SoccerBallEntity ball = ball(0.5, 50, 0.5);
        ball.m_20334_(0.5, 0, 0);
        ball.setSpin(2);
        tick(10);
        // Positive spin turns +x motion toward -z, 2 degrees a tick less decay.
        assertTrue(ball.m_20189_() < 0 && ball.m_20184_().f_82481_ < -0.1, ball.m_20182_() + " " + ball.m_20184_());
    }

    @Test
    void arrowKnocksTheBallAlongOtherDamageIsIgnored() {
        fill(-1, 0, 0, 8, 0, 0, Blocks.f_50069_);
        SoccerBallEntity ball = ball(3.5, 1, 0.5);
        tick(1);
        // A hurt of 5 from this source must be refused and leave the ball unmoved on the next
        // tick.
        assertFalse(ball.m_6469_(level.m_269111_().m_269264_(), 5));
        tick(1);
        assertEquals(Vec3.f_82478_, ball.m_20184_());

        // The arrow starts 3 blocks west at 1.5 a tick, so within the two ticks below it covers 3
        // blocks and reaches x = 3.5.
        Arrow arrow = new Arrow(level, 0.5, 1.25, 0.5);
        arrow.m_20334_(1.5, 0, 0);
        level.m_7967_(arrow);
        tick(2);
        assertTrue(arrow.m_213877_());
        assertEquals(0.4, vx(ball), 0.01);
        assertEquals(0.1, ball.m_20184_().f_82480_, 1e-9);
        tick(1);
        // One more tick from x 3.5 at 0.4 and y 1 at 0.1 would give about 3.9 and 1.1; the
        // thresholds leave room for drag and gravity.
        assertTrue(ball.m_20185_() > 3.8 && ball.m_20186_() > 1.05, ball.m_20182_().toString());
    }
}

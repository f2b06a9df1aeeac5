package talrivan.soccer.gametest;

import talrivan.soccer.block.GoalLineBlock;
import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.registry.ModBlocks;
import talrivan.soccer.registry.ModEntities;
import talrivan.soccer.registry.ModItems;
import talrivan.soccer.registry.ModStats;
import talrivan.soccer.registry.ModVillagers;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestAssertException;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * Goals and goal blocks: the Redstone Lamp pulse and the kickoff reset, nets
 * and posts, the pitch template, goal advancements, dyeing goal lines and the
 * placement rules of markings and frames.
 */
@GameTestHolder("soccer")
@PrefixGameTestTemplate(false)
public class GoalTests {
    private static final String ARENA = "arena";

    /** Top of the stone floor laid by {@link #floor}. */
    private static final double FLOOR_TOP = 2.0;

    /**
     * Scoring credits the Goals stat, pulses a Redstone Lamp under the goal
     * line, awards the GOAL! advancement and sends the ball back to the
     * Kickoff Spot.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 120)
    public static void goalScoresPulsesAndKicksOff(GameTestHelper helper) {
        floor(helper);
        BlockPos lamp = new BlockPos(4, 1, 20);
        BlockPos line = lamp.m_7494_();
        helper.m_177245_(lamp, Blocks.f_50261_);
        helper.m_177252_(line, ModBlocks.GOAL_LINE.get().m_49966_()
                .m_61124_(GoalLineBlock.COLOR, DyeColor.RED));
        helper.m_177245_(new BlockPos(4, 2, 4), ModBlocks.KICKOFF_SPOT.get());

        ServerPlayer scorer = TestPlayers.create(helper, new Vec3(1.5, FLOOR_TOP, 18.5), 0, 0);
        // The ball starts 1/16 above the floor, directly on the line block, so it scores on the
        // first ticks without being kicked.
        SoccerBallEntity ball = ball(helper, new Vec3(4.5, FLOOR_TOP + 0.0625, 20.5));
        ball.m_5602_(scorer);

        helper.m_177127_(5, () -> helper.m_246336_(
                helper.m_177232_(lamp).m_61143_(RedstoneLampBlock.f_55654_),
                "a goal should light the lamp under the goal line"));

        helper.m_177127_(90, () -> {
            Vec3 kickoff = helper.m_177227_(new Vec3(4.5, FLOOR_TOP, 4.5));
            // A distance below 0.6 of the spot's top center counts as having returned to the
            // kickoff spot.
            helper.m_246336_(ball.m_20182_().m_82554_(kickoff) < 0.6,
                    "the ball should be back on the kickoff spot, but is at " + ball.m_20182_());
            // By tick 90 the pulse that lit the lamp at tick 5 must be over, so the pulse has a
            // limited length.
            helper.m_246336_(!helper.m_177232_(lamp).m_61143_(RedstoneLampBlock.f_55654_),
                    "the redstone pulse should have ended");

            int goals = BallPhysicsTests.statValue(scorer, ModStats.GOALS);
            // The advancement is looked up through the server's advancement list. If it is
            // missing, the lookup yields null and the check counts it as not awarded instead of
            // throwing.
            Advancement goal = helper.m_177100_().m_7654_().m_129889_()
                    .m_136041_(new ResourceLocation("soccer", "goal"));
            boolean awarded = goal != null && scorer.m_8960_().m_135996_(goal).m_8193_();
            // The scorer is removed before the assertions, so the player is cleaned up even when
            // an assertion fails.
            scorer.m_146870_();

            helper.m_246336_(goals == 1,
                    "the scorer should be credited with exactly one goal, got " + goals);
            helper.m_246336_(awarded, "scoring should award the GOAL! advancement");
            helper.m_177412_();
        });
    }

    /**
     * A ball rolling over a Blue Carpet on its way to the goal line must count
     * like any other.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 60)
    public static void rollingBallCrossesCarpetAndScores(GameTestHelper helper) {
        floor(helper);
        BlockPos lamp = new BlockPos(4, 1, 20);
        helper.m_177245_(lamp, Blocks.f_50261_);
        helper.m_177245_(lamp.m_7494_(), ModBlocks.GOAL_LINE.get());
        // In front of the line: the ball rolls over the carpet before it scores.
        helper.m_177245_(new BlockPos(4, 2, 12), Blocks.f_50336_);

        SoccerBallEntity ball = ball(helper, new Vec3(4.5, FLOOR_TOP, 6.5));
        // A velocity of 0.8 per tick along +z rolls the ball from z = 6.5, across the carpet at z
        // = 12 and onto the line at z = 20.
        ball.m_20334_(0, 0, 0.8);

        // Remember whether the lamp ever lit and how far the ball got, for the
        // failure message.
        boolean[] lit = {false};
        double[] furthest = {0};
        // These checks run every tick and only record values. A lamp pulse that lights and ends
        // between two scheduled checks would otherwise be missed.
        helper.m_177423_(() -> {
            lit[0] |= helper.m_177232_(lamp).m_61143_(RedstoneLampBlock.f_55654_);
            // The ball's position is converted to test-relative coordinates so that its z can be
            // compared with the line at z = 20 in the failure message.
            furthest[0] = Math.max(furthest[0], helper.m_247203_(ball.m_20182_()).f_82481_);
        });
        helper.m_177361_(() -> helper.m_246336_(lit[0],
                "a ball rolled over a carpet and onto the goal line should score; it got to z = "
                        + furthest[0] + " and is at " + helper.m_247203_(ball.m_20182_())
                        + " moving " + ball.m_20184_()));
    }

    /**
     * The same goal-plus-kickoff check on the pitch template, at the real
     * pitch's own coordinates.
     */
    @GameTest(m_177046_ = "pitch", m_177042_ = 160)
    public static void pitchTemplateGoalAndKickoff(GameTestHelper helper) {
        SoccerBallEntity ball = ball(helper, new Vec3(7.5, FLOOR_TOP, 10.5));
        // The ball is sent west from x = 7.5, toward the red goal at x = 2 on this template.
        ball.m_20334_(-0.6, 0, 0);

        helper.m_177127_(130, () -> {
            Vec3 kickoff = helper.m_177227_(new Vec3(18.5, FLOOR_TOP, 10.5));
            helper.m_246336_(ball.m_20182_().m_82554_(kickoff) < 0.7,
                    "after a goal the ball should be back on the center spot, but is at " + ball.m_20182_());
            helper.m_177412_();
        });
    }

    /**
     * A ball shot into the net is swallowed, a ball hit square at a post just
     * comes back at you. Both carry the same speed; only what they hit differs.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 60)
    public static void netSwallowsBallPostBouncesIt(GameTestHelper helper) {
        floor(helper);
        // A net wall, and beside it a post two frames tall.
        for (int x = 0; x <= 3; x++) {
            for (int y = 2; y <= 3; y++) {
                helper.m_177107_(x, y, 12, ModBlocks.GOAL_NET.get());
            }
        }
        // Both posts are placed already joined to their neighbors, so the bounce off the post does
        // not depend on the frames connecting on a later tick.
        placeFrame(helper, new BlockPos(6, 2, 12));
        placeFrame(helper, new BlockPos(6, 3, 12));

        SoccerBallEntity intoNet = ball(helper, new Vec3(1.5, FLOOR_TOP, 4.5));
        SoccerBallEntity atPost = ball(helper, new Vec3(6.5, FLOOR_TOP, 4.5));
        intoNet.m_20334_(0, 0, 0.7);
        atPost.m_20334_(0, 0, 0.7);

        // How far back did each get? Negative z is back toward the thrower.
        double[] rebound = {0, 0};
        helper.m_177423_(() -> {
            rebound[0] = Math.min(rebound[0], intoNet.m_20184_().f_82481_);
            rebound[1] = Math.min(rebound[1], atPost.m_20184_().f_82481_);
        });
        helper.m_177127_(30, () -> {
            // A small backward drift below 0.05 is tolerated from the net. The post has to send
            // the ball back faster than 0.2, so a soft bounce fails it.
            helper.m_246336_(rebound[0] > -0.05,
                    "the net should swallow the ball, but it bounced back at " + rebound[0]);
            helper.m_246336_(rebound[1] < -0.2,
                    "the post should bounce the ball back hard, but it only came back at " + rebound[1]);
            helper.m_177412_();
        });
    }

    /** A shot stopped by the net must not count. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 60)
    public static void shotStoppedByNetDoesNotScore(GameTestHelper helper) {
        floor(helper);
        BlockPos lamp = new BlockPos(4, 1, 20);
        helper.m_177245_(lamp, Blocks.f_50261_);
        helper.m_177245_(lamp.m_7494_(), ModBlocks.GOAL_LINE.get());
        // Two nets high, right in front of the goal line.
        helper.m_177245_(new BlockPos(4, 2, 19), ModBlocks.GOAL_NET.get());
        helper.m_177245_(new BlockPos(4, 3, 19), ModBlocks.GOAL_NET.get());

        ball(helper, new Vec3(4.5, FLOOR_TOP, 12.5)).m_20334_(0, 0, 0.8);

        boolean[] lit = {false};
        // The lamp is watched every tick, because a brief pulse could light and end between two
        // scheduled checks.
        helper.m_177423_(() -> lit[0] |= helper.m_177232_(lamp).m_61143_(RedstoneLampBlock.f_55654_));
        helper.m_177127_(40, () -> {
            helper.m_246336_(!lit[0], "a ball stopped by the net must not score");
            helper.m_177412_();
        });
    }

    /**
     * The east goal on the pitch template: its lines are blue, a ball kicked
     * into it is announced as a goal into the Blue goal, and the ball comes
     * back to the center spot.
     */
    @GameTest(m_177046_ = "pitch", m_177042_ = 160)
    public static void pitchTemplateBlueGoal(GameTestHelper helper) {
        // These reads are taken from the template as it was placed, before anything else runs.
        helper.m_246336_(helper.m_177232_(new BlockPos(2, 2, 10)).m_61143_(GoalLineBlock.COLOR) == DyeColor.RED,
                "the west goal's lines should be red");
        helper.m_246336_(helper.m_177232_(new BlockPos(34, 2, 10)).m_61143_(GoalLineBlock.COLOR) == DyeColor.BLUE,
                "the east goal's lines should be blue");

        // A yaw of 90 makes the referee face west. The referee stands at z = 1.5, well within 64
        // blocks of the east goal, so the announcement should reach them.
        ServerPlayer referee = TestPlayers.create(helper, "referee", new Vec3(18.5, FLOOR_TOP, 1.5), 90, 0);
        SoccerBallEntity ball = ball(helper, new Vec3(29.5, FLOOR_TOP, 10.5));
        // The ball is sent east from x = 29.5, toward the blue line at x = 34.
        ball.m_20334_(0.6, 0, 0);

        helper.m_177127_(130, () -> {
            try {
                Vec3 kickoff = helper.m_177227_(new Vec3(18.5, FLOOR_TOP, 10.5));
                helper.m_246336_(ball.m_20182_().m_82554_(kickoff) < 0.7,
                        "after a goal the ball should be back on the center spot, but is at " + ball.m_20182_());
                helper.m_246336_(sawGoal(referee, "soccer.goal.into", "color.minecraft.blue"),
                        "the referee should see GOAL! / Into the Blue goal!");
            } finally {
                referee.m_146870_();
                ball.m_146870_();
            }
            helper.m_177412_();
        });
    }

    /**
     * Placing the pitch template by command builds the Kickoff Spot, the
     * colored goal lines and the crossbars. Both ends are asserted.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void placeCommandBuildsThePitch(GameTestHelper helper) {
        ServerLevel level = helper.m_177100_();
        BlockPos origin = helper.m_177449_(BlockPos.f_121853_);
        // Well above the test area, kept below the build limit.
        BlockPos corner = new BlockPos(origin.m_123341_(),
                Math.min(origin.m_123342_() + 250, level.m_151558_() - 8),
                origin.m_123343_());
        String pitch = "place template soccer:pitch " + corner.m_123341_() + " " + corner.m_123342_() + " "
                + corner.m_123343_();
        try {
            // The command runs with server command-source permissions, and a syntax error is
            // turned into an assertion failure so that it shows up as a test failure.
            level.m_7654_().m_129892_().m_82094_().execute(pitch,
                    level.m_7654_().m_129893_().m_81327_(level).m_81324_());
        } catch (CommandSyntaxException e) {
            throw new GameTestAssertException("/" + pitch + " failed: " + e.getMessage());
        }
        // The template's center spot is at (18, 1, 10) from the corner. In the pitch template test
        // it appears at relative (18.5, 2, 10.5) because that template sits one block higher.
        BlockPos spot = corner.m_7918_(18, 1, 10);
        boolean hasSpot = level.m_8055_(spot).m_60713_(ModBlocks.KICKOFF_SPOT.get());
        // Remove the placed spot again once it has been checked.
        level.m_7731_(spot, Blocks.f_50016_.m_49966_(), 3);
        helper.m_246336_(hasSpot, "the placed pitch should have a Kickoff Spot on the center spot");
        BlockState red = level.m_8055_(corner.m_7918_(1, 1, 10));
        BlockState blue = level.m_8055_(corner.m_7918_(35, 1, 10));
        helper.m_246336_(red.m_60713_(ModBlocks.GOAL_LINE.get())
                        && red.m_61143_(GoalLineBlock.COLOR) == DyeColor.RED,
                "the west goal should have red goal lines: " + red);
        helper.m_246336_(blue.m_60713_(ModBlocks.GOAL_LINE.get())
                        && blue.m_61143_(GoalLineBlock.COLOR) == DyeColor.BLUE,
                "the east goal should have blue goal lines: " + blue);
        helper.m_246336_(level.m_8055_(corner.m_7918_(3, 3, 10)).m_60713_(ModBlocks.GOAL_FRAME.get()),
                "the west goal should have a crossbar");
        helper.m_177412_();
    }

    /**
     * GOAL! / &lt;scorer&gt; scores against &lt;team&gt; reaches everyone
     * within 64 blocks, and nobody farther off.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 40)
    public static void goalCelebrationReachesEveryoneNearby(GameTestHelper helper) {
        floor(helper);
        helper.m_177252_(new BlockPos(4, 2, 20), ModBlocks.GOAL_LINE.get().m_49966_()
                .m_61124_(GoalLineBlock.COLOR, DyeColor.RED));
        helper.m_177245_(new BlockPos(4, 2, 4), ModBlocks.KICKOFF_SPOT.get());

        ServerPlayer scorer = TestPlayers.create(helper, "goal-scorer", new Vec3(4.5, FLOOR_TOP, 14.5), 0, 0);
        ServerPlayer fan = TestPlayers.create(helper, "goal-fan", new Vec3(1.5, FLOOR_TOP, 2.5), 0, 0);
        // This player stands at y = 102, roughly 100 blocks above the goal at y = 2, which puts it
        // beyond the 64-block reach of the celebration.
        ServerPlayer farAway = TestPlayers.create(helper, "far-away-fan", new Vec3(4.5, 102, 20.5), 0, 0);

        // The ball starts 1/16 above the floor, directly on the line block at (4, 2, 20), so it
        // scores on the first ticks without being kicked.
        SoccerBallEntity ball = ball(helper, new Vec3(4.5, FLOOR_TOP + 0.0625, 20.5));
        // The scorer is set as the ball's owner, so the goal is credited to this player and the
        // subtitle can name them.
        ball.m_5602_(scorer);

        helper.m_177127_(5, () -> {
            boolean scorerSaw = sawGoal(scorer, "soccer.goal.scored_against", "goal-scorer", "color.minecraft.red");
            boolean fanSaw = sawGoal(fan, "soccer.goal.scored_against", "goal-scorer", "color.minecraft.red");
            boolean farSaw = sawGoal(farAway, "soccer.goal.scored_against", "goal-scorer", "color.minecraft.red");
            // Every player is removed before the assertions, so they are cleaned up even when an
            // assertion throws.
            for (ServerPlayer player : List.of(scorer, fan, farAway)) {
                player.m_146870_();
            }
            ball.m_146870_();

            helper.m_246336_(scorerSaw && fanSaw,
                    "everyone nearby should see GOAL! / goal-scorer scores against Red!");
            helper.m_246336_(!farSaw,
                    "players more than 64 blocks away shouldn't get the GOAL! title");
            helper.m_177412_();
        });
    }

    /** A headed goal counts and awards Header Hero. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 100)
    public static void headedGoalMakesAHeaderHero(GameTestHelper helper) {
        floor(helper);
        goalLines(helper, 18, 22);
        helper.m_177245_(new BlockPos(4, 2, 2), ModBlocks.KICKOFF_SPOT.get());
        // A pitch of 30 degrees makes the striker look down toward the ball.
        ServerPlayer striker = TestPlayers.create(helper, new Vec3(4.5, FLOOR_TOP, 15.5), 0, 30f);
        // The ball starts at y = 4.4, about head height above the floor at 2, so that the contact
        // counts as a header.
        SoccerBallEntity ball = ball(helper, new Vec3(4.5, 4.4, 15.5));

        helper.m_177361_(() -> {
            helper.m_246336_(BallPhysicsTests.statValue(striker, ModStats.GOALS) == 1,
                    "the header should go in");
            helper.m_246336_(isDone(helper, striker, "header_hero"),
                    "a headed goal should award Header Hero");
            striker.m_146870_();
            ball.m_146870_();
        });
    }

    /** A curling shot that goes in awards Bend It Like Steve. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 120)
    public static void curlingGoalBendsItLikeSteve(GameTestHelper helper) {
        floor(helper);
        goalLines(helper, 20, 24);
        helper.m_177245_(new BlockPos(8, 2, 2), ModBlocks.KICKOFF_SPOT.get());
        ServerPlayer striker = TestPlayers.create(helper, new Vec3(2.5, FLOOR_TOP, 3.0), 0, 0);
        SoccerBallEntity ball = ball(helper, new Vec3(2.5, FLOOR_TOP, 4.5));
        // Aiming 0.18 to one side of the ball's center is what puts spin on the shot. The check
        // right after the kick fails fast if no curl was produced.
        BallPhysicsTests.lookAt(striker, ball, -0.18, 0);
        ball.kick(striker, 1.0f);
        helper.m_246336_(ball.wasCurved(),
                "kicking right of center should be a curling shot, spin " + ball.getSpin());

        helper.m_177361_(() -> {
            helper.m_246336_(BallPhysicsTests.statValue(striker, ModStats.GOALS) == 1,
                    "the curler should go in, ball at " + ball.m_20182_());
            helper.m_246336_(isDone(helper, striker, "bend_it"),
                    "a curling goal should award Bend It Like Steve");
            striker.m_146870_();
            ball.m_146870_();
        });
    }

    /** A goal that comes off the post awards Post and In. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 100)
    public static void goalOffThePostIsPostAndIn(GameTestHelper helper) {
        floor(helper);
        // A strip of goal line behind the ball: the rebound off the post rolls
        // back onto it.
        for (int x = 3; x <= 5; x++) {
            for (int z = 8; z <= 9; z++) {
                helper.m_177107_(x, 2, z, ModBlocks.GOAL_LINE.get());
            }
        }
        placeFrame(helper, new BlockPos(4, 2, 14));
        helper.m_177245_(new BlockPos(8, 2, 2), ModBlocks.KICKOFF_SPOT.get());
        ServerPlayer striker = TestPlayers.create(helper, new Vec3(1.5, FLOOR_TOP, 2.5), 0, 0);
        SoccerBallEntity ball = ball(helper, new Vec3(4.5, FLOOR_TOP, 10.5));
        ball.m_5602_(striker);
        ball.m_20334_(0, 0, 0.7);

        helper.m_177361_(() -> {
            helper.m_246336_(BallPhysicsTests.statValue(striker, ModStats.GOALS) == 1,
                    "the rebound off the post should go in, ball at " + ball.m_20182_());
            helper.m_246336_(isDone(helper, striker, "post_and_in"),
                    "a goal off the post should award Post and In");
            striker.m_146870_();
            ball.m_146870_();
        });
    }

    /** Hat-trick: three goals award it, two don't. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 100)
    public static void threeGoalsMakeAHatTrick(GameTestHelper helper) {
        floor(helper);
        helper.m_177245_(new BlockPos(4, 2, 4), ModBlocks.KICKOFF_SPOT.get());
        ServerPlayer striker = TestPlayers.create(helper, new Vec3(4.5, FLOOR_TOP, 14.5), 0, 0);
        // Three balls ten ticks apart, each dropped onto its own goal line.
        SoccerBallEntity[] balls = new SoccerBallEntity[3];
        for (int i = 0; i < 3; i++) {
            final int goal = i;
            helper.m_177245_(new BlockPos(2 + 2 * goal, 2, 20), ModBlocks.GOAL_LINE.get());
            // Dropping the balls at ticks 1, 11 and 21 spaces the goals ten ticks apart. Each ball
            // gets its own line at x = 2, 4 and 6, so one ball never sits on another ball's line.
            helper.m_177127_(1 + 10 * goal, () -> {
                balls[goal] = ball(helper, new Vec3(2.5 + 2 * goal, FLOOR_TOP + 0.0625, 20.5));
                balls[goal].m_5602_(striker);
            });
        }

        // Two isn't a hat-trick, even if the third is still coming.
        helper.m_177127_(18, () -> {
            helper.m_246336_(BallPhysicsTests.statValue(striker, ModStats.GOALS) == 2, "two goals so far");
            helper.m_246336_(!isDone(helper, striker, "hat_trick"), "two goals aren't a hat-trick");
        });

        helper.m_177361_(() -> {
            helper.m_246336_(BallPhysicsTests.statValue(striker, ModStats.GOALS) == 3, "three goals");
            helper.m_246336_(isDone(helper, striker, "hat_trick"),
                    "three goals in five minutes should award Hat-trick");
            striker.m_146870_();
            for (SoccerBallEntity ball : balls) {
                ball.m_146870_();
            }
        });
    }

    /**
     * With no Kickoff Spot within 64 blocks the ball stays on the line after a
     * goal, doesn't keep scoring while it sits there, and can score again once
     * it has left the line. Built on a platform high above the template floor.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 200)
    public static void withoutAKickoffSpotTheBallStaysAndCanScoreAgain(GameTestHelper helper) {
        // The platform sits at y = 150, far above the template floor at y = 1, so that no Kickoff
        // Spot placed by another test near the floor is within the 64-block search radius.
        int y = 150;
        for (int x = 1; x <= 7; x++) {
            for (int z = 1; z <= 27; z++) {
                helper.m_177107_(x, y, z, Blocks.f_50069_);
                // Three blocks of air are cleared above every platform block, so that leftovers in
                // the world cannot block the ball or stand in for markings.
                for (int up = 1; up <= 3; up++) {
                    helper.m_177107_(x, y + up, z, Blocks.f_50016_);
                }
            }
        }
        BlockPos line = new BlockPos(4, y + 1, 10);
        helper.m_177245_(line, ModBlocks.GOAL_LINE.get());

        // Clear out any balls already up here, and make sure no Kickoff Spot
        // is in reach.
        AABB area = new AABB(
                helper.m_177449_(new BlockPos(0, y, 0)),
                helper.m_177449_(new BlockPos(9, y + 4, 32)));
        // Balls left behind by an earlier run of this test at the same height would also touch the
        // goal line. Discarding them keeps the goal count at exactly one per shot.
        helper.m_177100_().m_45976_(SoccerBallEntity.class, area).forEach(Entity::m_146870_);
        // This is a precondition, not the thing under test. If a Kickoff Spot is within 64 blocks,
        // the ball would be sent back instead of staying, and the rest of the test would fail for
        // the wrong reason.
        helper.m_246336_(helper.m_177100_().m_8904_()
                        .m_27192_(poi -> poi.m_203565_(ModVillagers.KICKOFF_SPOT.getKey()),
                                helper.m_177449_(line), 64, PoiManager.Occupancy.ANY)
                        .isEmpty(),
                "this test needs no Kickoff Spot within 64 blocks");

        ServerPlayer striker = TestPlayers.create(helper, "lonely-striker", new Vec3(2.5, y + 1, 3.5), 0, 0);
        Vec3 onLine = new Vec3(4.5, y + 1 + 0.0625, 10.5);
        SoccerBallEntity ball = ball(helper, onLine);
        ball.m_5602_(striker);

        helper.m_177127_(5, () -> helper.m_246336_(
                BallPhysicsTests.statValue(striker, ModStats.GOALS) == 1, "the first goal should count"));

        // The ball stays where it scored and doesn't score again; then push it
        // back off the line.
        helper.m_177127_(80, () -> {
            // 0.3 blocks is tighter than the kickoff tests allow, because here the ball is
            // expected not to move at all after scoring.
            helper.m_246336_(ball.m_20182_().m_82554_(helper.m_177227_(onLine)) < 0.3,
                    "with no Kickoff Spot the ball should stay in the goal, at " + ball.m_20182_());
            helper.m_246336_(BallPhysicsTests.statValue(striker, ModStats.GOALS) == 1,
                    "a ball sitting on the line mustn't keep scoring");
            // A velocity of -0.2 on z rolls the ball back toward the striker. The line occupies z
            // 10 to 11, so the ball has to drop below z = 9.5 to be clearly off it.
            ball.m_20334_(0, 0, -0.2);
        });

        // Off the line now: send it back in for a second goal.
        helper.m_177127_(100, () -> {
            // Only the z component of the converted vector is used; x and y are ignored.
            helper.m_246336_(ball.m_20189_() < helper.m_177227_(new Vec3(0, 0, 9.5)).f_82481_,
                    "the ball should have rolled off the line, at " + ball.m_20182_());
            // A velocity of +0.4 sends the ball back onto the line for the second goal.
            ball.m_20334_(0, 0, 0.4);
        });

        helper.m_177361_(() -> {
            // This guard stops the success check from passing before the second shot is sent at
            // tick 100.
            helper.m_246336_(helper.m_177436_() > 100L, "waiting for the second shot");
            helper.m_246336_(BallPhysicsTests.statValue(striker, ModStats.GOALS) == 2,
                    "after leaving the line, the ball should be able to score again");
            striker.m_146870_();
            ball.m_146870_();
        });
    }

    /**
     * A scored ball saved and loaded again still goes back to the Kickoff
     * Spot, without counting the goal a second time.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 160)
    public static void scoredBallStillKicksOffAfterSaveAndReload(GameTestHelper helper) {
        floor(helper);
        BlockPos line = new BlockPos(4, 2, 20);
        helper.m_177245_(line, ModBlocks.GOAL_LINE.get());
        helper.m_177245_(new BlockPos(4, 2, 4), ModBlocks.KICKOFF_SPOT.get());
        ServerPlayer scorer = TestPlayers.create(helper, new Vec3(1.5, FLOOR_TOP, 18.5), 0, 0);
        SoccerBallEntity ball = ball(helper, new Vec3(4.5, FLOOR_TOP + 0.0625, 20.5));
        ball.m_5602_(scorer);

        SoccerBallEntity[] reloaded = new SoccerBallEntity[1];
        helper.m_177127_(10, () -> {
            helper.m_246336_(BallPhysicsTests.statValue(scorer, ModStats.GOALS) == 1, "the goal should count");
            // Save the ball, drop its UUID and load the save into a fresh entity.
            CompoundTag saved = ball.m_20240_(new CompoundTag());
            saved.m_128473_("UUID");
            ball.m_146870_();
            // The reloaded ball is built only from the saved tag, so whatever scoring state the
            // ball keeps must survive the save for it to still return to the Kickoff Spot and not
            // score again.
            reloaded[0] = ModEntities.SOCCER_BALL.get().m_20615_(helper.m_177100_());
            reloaded[0].m_20258_(saved);
            helper.m_177100_().m_7967_(reloaded[0]);
        });

        helper.m_177127_(100, () -> {
            Vec3 kickoff = helper.m_177227_(new Vec3(4.5, FLOOR_TOP, 4.5));
            // This runs 90 ticks after the reload, which leaves the reloaded ball time to return
            // to the spot. The 0.6 tolerance is the same one the first goal test uses.
            helper.m_246336_(reloaded[0].m_20182_().m_82554_(kickoff) < 0.6,
                    "the reloaded ball should still go back to the Kickoff Spot, at " + reloaded[0].m_20182_());
            // If the ball counted a goal again after reloading onto the line, this count would
            // read 2.
            helper.m_246336_(BallPhysicsTests.statValue(scorer, ModStats.GOALS) == 1,
                    "reloading a ball on the goal line mustn't count the goal twice");
            scorer.m_146870_();
            reloaded[0].m_146870_();
            helper.m_177412_();
        });
    }

    /** Dye paints a goal line, using one dye only when the color changes. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void goalLinesTakeDye(GameTestHelper helper) {
        floor(helper);
        BlockPos line = new BlockPos(4, 2, 10);
        helper.m_177245_(line, ModBlocks.GOAL_LINE.get());
        ServerPlayer player = TestPlayers.create(helper, new Vec3(4.5, FLOOR_TOP, 8.5), 0, 30f);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(DyeItem.m_41082_(DyeColor.BLUE), 2));
        try {
            // With two dyes in hand, the first use paints the line and uses one dye. The second use on
            // a line that is already blue must leave the count at 1.
            helper.m_246440_(line, player);
            helper.m_246336_(helper.m_177232_(line).m_61143_(GoalLineBlock.COLOR) == DyeColor.BLUE,
                    "blue dye should paint the goal line blue");
            helper.m_246336_(player.m_21205_().m_41613_() == 1, "painting should use one dye");
            helper.m_246440_(line, player);
            helper.m_246336_(player.m_21205_().m_41613_() == 1,
                    "painting a line the color it already is shouldn't use dye");
            // A new stack is placed in the hand, which proves that a different color still repaints
            // the line.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(DyeItem.m_41082_(DyeColor.RED)));
            helper.m_246440_(line, player);
            helper.m_246336_(helper.m_177232_(line).m_61143_(GoalLineBlock.COLOR) == DyeColor.RED,
                    "it can be repainted red");
        } finally {
            player.m_146870_();
        }
        helper.m_177412_();
    }

    /**
     * Goal lines and Kickoff Spots pop off when the block under them goes, and
     * can't be placed on nothing.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void markingsNeedSomethingUnderThem(GameTestHelper helper) {
        floor(helper);
        BlockPos line = new BlockPos(2, 2, 10);
        BlockPos spot = new BlockPos(6, 2, 10);
        helper.m_177245_(line, ModBlocks.GOAL_LINE.get());
        helper.m_177245_(spot, ModBlocks.KICKOFF_SPOT.get());
        // The blocks underneath are removed after the markings are placed, so these checks test
        // popping off on a neighbor update, not placement.
        helper.m_177245_(line.m_7495_(), Blocks.f_50016_);
        helper.m_177245_(spot.m_7495_(), Blocks.f_50016_);
        helper.m_177341_(ModBlocks.GOAL_LINE.get(), line);
        helper.m_177341_(ModBlocks.KICKOFF_SPOT.get(), spot);
        // The dropped item must land within 1.5 blocks of where the marking was.
        helper.m_177194_(ModItems.GOAL_LINE.get(), line, 1.5);
        helper.m_177194_(ModItems.KICKOFF_SPOT.get(), spot, 1.5);

        Player builder = helper.m_177368_();
        ItemStack lines = new ItemStack(ModItems.GOAL_LINE.get(), 4);
        builder.m_21008_(InteractionHand.MAIN_HAND, lines);
        // On top of air: nothing is placed.
        helper.m_261323_(builder, lines, new BlockPos(4, 5, 20), Direction.UP);
        helper.m_177341_(ModBlocks.GOAL_LINE.get(), new BlockPos(4, 6, 20));
        // On top of the floor: it is.
        helper.m_261323_(builder, lines, new BlockPos(4, 1, 20), Direction.UP);
        helper.m_177208_(ModBlocks.GOAL_LINE.get(), new BlockPos(4, 2, 20));
        helper.m_177412_();
    }

    /**
     * Goal frames placed as a goal join into posts and a crossbar, and let go
     * of a neighbor that is broken.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void goalFramesJoinIntoPostsAndCrossbars(GameTestHelper helper) {
        floor(helper);
        Player builder = helper.m_177368_();
        ItemStack frames = new ItemStack(ModItems.GOAL_FRAME.get(), 64);
        builder.m_21008_(InteractionHand.MAIN_HAND, frames);
        // Left post, crossbar and right post as x, y pairs.
        int[][] goal = {{2, 2}, {2, 3}, {2, 4}, {3, 4}, {4, 4}, {5, 4}, {6, 4}, {6, 3}, {6, 2}};
        for (int[] xy : goal) {
            // Each frame is placed by clicking the top of the block below its target, so the
            // frames go up in the order of the array and each one joins the frames already placed.
            helper.m_261323_(builder, frames, new BlockPos(xy[0], xy[1] - 1, 12), Direction.UP);
        }
        assertArms(helper, new BlockPos(2, 2, 12), Direction.UP, Direction.DOWN);
        assertArms(helper, new BlockPos(2, 4, 12), Direction.DOWN, Direction.EAST);
        assertArms(helper, new BlockPos(4, 4, 12), Direction.EAST, Direction.WEST);
        assertArms(helper, new BlockPos(6, 3, 12), Direction.UP, Direction.DOWN);
        // Removing the middle of the crossbar must clear the arm each of its neighbors had toward
        // it.
        helper.m_177434_(new BlockPos(4, 4, 12));
        assertArms(helper, new BlockPos(3, 4, 12), Direction.WEST);
        assertArms(helper, new BlockPos(5, 4, 12), Direction.EAST);
        helper.m_177412_();
    }

    /** Asserts a goal frame at {@code pos} reaching exactly the given directions. */
    private static void assertArms(GameTestHelper helper, BlockPos pos, Direction... arms) {
        BlockState state = helper.m_177232_(pos);
        helper.m_246336_(state.m_60713_(ModBlocks.GOAL_FRAME.get()), "expected a goal frame at " + pos);
        List<Direction> expected = List.of(arms);
        for (Direction direction : Direction.values()) {
            // Every one of the six directions is checked, so an unexpected extra arm fails the
            // assertion just as a missing arm does.
            helper.m_246336_(state.m_61143_(PipeBlock.f_55154_.get(direction)) == expected.contains(direction),
                    "the frame at " + pos + " should" + (expected.contains(direction) ? "" : "n't") + " reach "
                            + direction + ": " + state);
        }
    }

    /**
     * Whether the player was sent the GOAL! title and a subtitle with the given
     * translation key and arguments.
     */
    static boolean sawGoal(ServerPlayer player, String key, String... args) {
        boolean title = false;
        boolean subtitle = false;
        // The title and the subtitle may arrive in separate packets and in any order. Each is
        // recorded independently, and both must have been seen.
        for (Packet<?> packet : TestPlayers.packetsSentTo(player)) {
            if (packet instanceof ClientboundSetTitleTextPacket titlePacket) {
                title |= titlePacket.m_179399_().m_214077_() instanceof TranslatableContents text
                        && text.m_237508_().equals("soccer.goal.title");
                continue;
            }
            if (packet instanceof ClientboundSetSubtitleTextPacket subtitlePacket
                    && subtitlePacket.m_179385_().m_214077_() instanceof TranslatableContents text
                    && text.m_237508_().equals(key)) {
                Object[] actual = text.m_237523_();
                // The arguments must match in number and in order. A subtitle that matches the key
                // but differs in its arguments does not count.
                boolean same = actual.length == args.length;
                for (int i = 0; same && i < args.length; i++) {
                    same = args[i].equals(asText(actual[i]));
                }
                subtitle |= same;
            }
        }
        return title && subtitle;
    }

    /** A translation argument as text: the key of a translatable one, else its string. */
    private static String asText(Object argument) {
        if (argument instanceof Component component) {
            // Translatable arguments, such as team colors, are compared by their key, so the check
            // does not depend on the language the server uses.
            return component.m_214077_() instanceof TranslatableContents text ? text.m_237508_()
                    : component.getString();
        }
        return String.valueOf(argument);
    }

    /** Whether the player has completed the given soccer advancement. */
    static boolean isDone(GameTestHelper helper, ServerPlayer player, String advancement) {
        Advancement found = helper.m_177100_().m_7654_().m_129889_()
                .m_136041_(new ResourceLocation("soccer", advancement));
        return found != null && player.m_8960_().m_135996_(found).m_8193_();
    }

    /** A field of goal lines across the arena from {@code fromZ} to {@code toZ}. */
    private static void goalLines(GameTestHelper helper, int fromZ, int toZ) {
        // Goal lines are laid across the whole floor width, x 0 to 8, so a shot that drifts
        // sideways still crosses a line.
        for (int x = 0; x < 9; x++) {
            for (int z = fromZ; z <= toZ; z++) {
                helper.m_177107_(x, 2, z, ModBlocks.GOAL_LINE.get());
            }
        }
    }

    /**
     * Lays stone across x 0 to 8 and z 0 to 31 at y = 1, so the floor's top is at FLOOR_TOP.
     */
    private static void floor(GameTestHelper helper) {
        for (int x = 0; x < 9; x++) {
            for (int z = 0; z < 32; z++) {
                helper.m_177107_(x, 1, z, Blocks.f_50069_);
            }
        }
    }

    /** A frame with its arms already reaching its neighbors. */
    private static void placeFrame(GameTestHelper helper, BlockPos pos) {
        // The frame's connections are computed from the world position, so the frame is placed
        // already joined to its neighbors instead of waiting for neighbor updates.
        helper.m_177252_(pos,
                ModBlocks.GOAL_FRAME.get().withConnections(helper.m_177100_(), helper.m_177449_(pos)));
    }

    // ---------------------------------------------------------------- helpers

    private static SoccerBallEntity ball(GameTestHelper helper, Vec3 pos) {
        // The entity is spawned at a position relative to the test structure.
        return helper.m_177173_(ModEntities.SOCCER_BALL.get(), pos);
    }
}

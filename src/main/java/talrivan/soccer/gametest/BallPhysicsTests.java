package talrivan.soccer.gametest;

import talrivan.soccer.Config;
import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.registry.ModEntities;
import talrivan.soccer.registry.ModItems;
import talrivan.soccer.registry.ModStats;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BellBlockEntity;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;
import net.minecraftforge.registries.RegistryObject;

/**
 * Game tests for the ball's physics: bounces, rolling, kicks, headers, and how blocks, players,
 * projectiles and explosions act on the ball. The limits come from {@code Config} where they can.
 */
@GameTestHolder("soccer")
@PrefixGameTestTemplate(false)
public class BallPhysicsTests {

    private static final String ARENA = "arena";

    /** The floor's top surface, in template space. */
    private static final double FLOOR_TOP = 2.0;

    /** [setup the floor, drop a ball, repeat until bouncing gives out -> the ball rests on the floor] */
    @GameTest(m_177046_ = ARENA, m_177042_ = 300)
    public static void droppedBallBouncesThenRests(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);
        var ball = ball(helper, 4.5, FLOOR_TOP + 4, 4.5);
        // A one-element array because the lambda can't assign a local; once set it stays set,
        // since by the time the ball rests its upward speed is back near zero.
        var bounced = new boolean[] {false};
        helper.m_177361_(() -> {
            if (ball.m_20184_().f_82480_ > 0.1) bounced[0] = true;
            helper.m_246336_(bounced[0], "ball should bounce off stone");
            // The 1e-8 limit on the velocity's length measure counts only a ball that has fully
            // stopped as resting, not one that is still creeping along.
            helper.m_246336_(ball.m_20096_() && ball.m_20184_().m_82556_() < 1e-8,
                    "ball should come to rest");
            helper.m_246336_(Math.abs(height(helper, ball)) < 0.01,
                    "ball should rest on the floor, height " + height(helper, ball));
        });
    }

    /** [half the floor slime, half wool, drop a ball on each -> slime bounces much higher] */
    @GameTest(m_177046_ = ARENA, m_177042_ = 100)
    public static void slimeBouncesHigherThanWool(GameTestHelper helper) {
        floor(helper, Blocks.f_50374_, Blocks.f_50041_);
        var onSlime = ball(helper, 1.5, FLOOR_TOP + 4, 4.5);
        var onWool = ball(helper, 6.5, FLOOR_TOP + 4, 4.5);
        // Only the peak upward speed is kept, because the speed just after a bounce lasts a single
        // tick and would be missed by a check at the end.
        var bestUpward = new double[] {0, 0};
        helper.m_177423_(() -> {
            bestUpward[0] = Math.max(bestUpward[0], onSlime.m_20184_().f_82480_);
            bestUpward[1] = Math.max(bestUpward[1], onWool.m_20184_().f_82480_);
        });
        helper.m_177127_(40, () -> {
            helper.m_246336_(bestUpward[0] > 0.3, "slime should bounce the ball high, best upward speed " + bestUpward[0]);
            // Wool has to stay under 40% of slime's best, so it fails if both bounces merely
            // differ a little.
            helper.m_246336_(bestUpward[1] < bestUpward[0] * 0.4,
                    "wool should deaden the bounce: wool " + bestUpward[1] + " vs slime " + bestUpward[0]);
            helper.m_177412_();
        });
    }

    /** [half the floor stone, half ice, roll the same ball onto each -> it rolls for a while on stone and glides further across ice] */
    @GameTest(m_177046_ = ARENA, m_177042_ = 100)
    public static void iceKeepsBallRolling(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50126_);
        var onStone = ball(helper, 1.5, FLOOR_TOP, 2.5);
        var onIce = ball(helper, 6.5, FLOOR_TOP, 2.5);
        onStone.m_20334_(0, 0, 0.4);
        onIce.m_20334_(0, 0, 0.4);
        // One start z serves both balls because both spawn at z 2.5.
        var startZ = onStone.m_20189_();
        helper.m_177127_(40, () -> {
            var stone = onStone.m_20189_() - startZ;
            var ice = onIce.m_20189_() - startZ;
            helper.m_246336_(stone > 4, "a ball should roll a few blocks on stone, rolled " + stone);
            helper.m_246336_(ice > stone * 1.4,
                    "ice should keep it rolling: stone " + stone + ", ice " + ice);
            helper.m_177412_();
        });
    }

    /** [a player plays with balls: kick one, chip a second, kick a third while side-stepping, pass a fourth, then trap the first and pick up the fourth] */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void kickChipPassTrapAndPickUp(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);
        var player = helper.m_177368_();

        var kicked = ball(helper, 1.5, FLOOR_TOP, 4.5);
        lookAt(player, kicked, 0, 0);
        // A charge of 1 is a full meter, so the speed checks below compare against the whole
        // KICK_SPEED.
        kicked.kick(player, 1);                          // a full meter
        var kick = kicked.m_20184_();

        var chipped = ball(helper, 4.5, FLOOR_TOP, 4.5);
        lookAt(player, chipped, 0, -0.25);               // a quarter block below the centre: a chip
        chipped.kick(player, 1);
        var chip = chipped.m_20184_();

        var sidestepped = ball(helper, 7.5, FLOOR_TOP, 12.5);
        lookAt(player, sidestepped, 0, 0);               // dead on the centre...
        player.m_20334_(0.2, 0, 0);                      // ...while side-stepping
        sidestepped.kick(player, 1);
        // The velocity is cleared so the side-step can't leak into the pass and the traps that
        // follow.
        player.m_20256_(Vec3.f_82478_);
        var sidestep = sidestepped.m_20184_();

        var passed = ball(helper, 7.5, FLOOR_TOP, 4.5);
        lookAt(player, passed, 0, 0);
        player.m_20260_(true);
        passed.kick(player, 1);
        var pass = passed.m_20184_();

        var kickSpeed = Config.KICK_SPEED.get();
        // Every player stands straight north of its ball, so any sideways x speed comes from
        // curve, drift or motion, never from aim.
        helper.m_246336_(Math.abs(kick.f_82479_) < 0.01, "a kick should go straight where the player looks: " + kick);
        helper.m_246336_(kick.m_82553_() > kickSpeed * 0.95 && kick.m_82553_() < kickSpeed * 1.05,
                "a full kick should leave at kickSpeed: " + kick);
        helper.m_246336_(kick.f_82480_ > 0.1 * kickSpeed && kick.f_82480_ < 0.4 * kickSpeed,
                "a kick at the middle of the ball should lift it a little: " + kick);
        helper.m_246336_(chip.f_82480_ > kick.f_82480_ * 1.4,
                "aiming low should chip the ball: chip " + chip + " vs kick " + kick);
        helper.m_246336_(Math.abs(sidestep.f_82479_) < 0.01,
                "side-stepping must not curve the kick: " + sidestep);

        // A sneaking kick is a pass: softer and low.
        helper.m_246336_(pass.f_82481_ > 0 && pass.f_82481_ < kick.f_82481_ * 0.7,
                "a sneaking pass should be softer: " + pass);
        helper.m_246336_(pass.f_82480_ < 0.1, "a pass should stay low: " + pass);

        // Right-click traps the ball...
        player.m_20260_(false);
        kicked.m_6096_(player, InteractionHand.MAIN_HAND);
        helper.m_246336_(kicked.m_20184_().m_82553_() < 0.2,
                "right-click should trap the ball: " + kicked.m_20184_());

        // ...and a sneaking right-click puts it in the inventory.
        player.m_20260_(true);
        // The pass ball is the one picked up, so the kicked ball, already trapped, is left
        // untouched.
        passed.m_6096_(player, InteractionHand.MAIN_HAND);
        helper.m_246336_(passed.m_213877_(), "sneak + right-click should pick the ball up");
        helper.m_246336_(player.m_150109_().m_36063_(new ItemStack(ModItems.SOCCER_BALL.get())),
                "the ball should be in the inventory");
        helper.m_177412_();
    }

    /**
     * A kick struck off the centre of the ball curves the shot; one on the centre, or only a hair
     * off it, flies straight.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 40)
    public static void edgeKicksCurveMiddleKicksDont(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);
        var player = helper.m_177368_();

        var rightEdge = ball(helper, 1.5, FLOOR_TOP, 2.5);
        lookAt(player, rightEdge, -0.25, 0);   // struck right of centre: curls left (toward +x)
        rightEdge.kick(player, 1);
        var middle = ball(helper, 4.5, FLOOR_TOP, 2.5);
        lookAt(player, middle, 0, 0);          // dead on centre
        middle.kick(player, 1);
        var leftEdge = ball(helper, 7.5, FLOOR_TOP, 2.5);
        lookAt(player, leftEdge, 0.25, 0);     // struck left of centre: curls right (toward -x)
        leftEdge.kick(player, 1);

        // A hit a hair off the centre gets no spin at all.
        var nearMiddle = ball(helper, 4.5, FLOOR_TOP, 20.5);
        // An offset of 0.08 counts as a hair off the centre and must give zero spin, while the
        // 0.25 offsets above must curve.
        lookAt(player, nearMiddle, -0.08, 0);
        nearMiddle.kick(player, 1);
        helper.m_246336_(nearMiddle.getSpin() == 0,
                "a kick near the middle must not curve, spin " + nearMiddle.getSpin());

        var startHeadings = new double[] {
                heading(rightEdge), heading(middle), heading(leftEdge)};
        helper.m_177127_(8, () -> {
            // The turn is in degrees, since heading() returns degrees. For example, a
            // CURVE_STRENGTH of 0.5 asks for more than 2 degrees of turn after 8 ticks.
            var minTurn = 4 * Config.CURVE_STRENGTH.get();
            var rightTurn = heading(rightEdge) - startHeadings[0];
            var middleTurn = heading(middle) - startHeadings[1];
            var leftTurn = heading(leftEdge) - startHeadings[2];
            helper.m_246336_(rightTurn > minTurn,
                    "a right-edge kick should curl left (toward +x), turned " + rightTurn);
            helper.m_246336_(leftTurn < -minTurn,
                    "a left-edge kick should curl right (toward -x), turned " + leftTurn);
            helper.m_246336_(Math.abs(middleTurn) < 0.01,
                    "a kick on the middle should fly straight, turned " + middleTurn);
            helper.m_177412_();
        });
    }

    /** The horizontal direction of travel, in degrees (0 = +z, 90 = +x). */
    private static double heading(SoccerBallEntity ball) {
        var v = ball.m_20184_();
        // atan2(x, z) gives 0 for +z and 90 for +x. The result runs from -180 to 180, so a path
        // crossing straight -z would jump, but every shot here heads +z.
        return Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_));
    }

    /**
     * Walking into a ball pushes it along a bit faster than the walker, straight in the walker's
     * direction; a ball rolling into a standing body rebounds off its legs.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void runnerDribblesAndLegsBlock(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);
        // The expected push is 0.2 times DRIBBLE_STRENGTH, plus 0.02. For example, a strength of 1
        // gives 0.22, just above the walker's 0.2.
        var dribbleSpeed = 0.2 * Config.DRIBBLE_STRENGTH.get() + 0.02;

        // Walking at a ball straight ahead.
        var dribbled = ball(helper, 2.5, FLOOR_TOP, 4.5);
        // The walker stands 0.4 blocks behind the ball, moving +z at 0.2, so it walks straight
        // into the ball.
        dribbled.m_7334_(walker(helper, 2.5, 4.1, new Vec3(0, 0, 0.2)));
        var ahead = dribbled.m_20184_();
        helper.m_246336_(Math.abs(ahead.f_82481_ - dribbleSpeed) < 1e-6,
                "the ball should roll a bit faster than the walker: " + ahead);

        // Off-centre in x: still pushed straight ahead.
        var offCenter = ball(helper, 2.8, FLOOR_TOP, 12.5);
        // The ball sits 0.3 blocks right of the walker's line, yet its push must have no x part at
        // all.
        offCenter.m_7334_(walker(helper, 2.5, 12.1, new Vec3(0, 0, 0.2)));
        var straight = offCenter.m_20184_();
        helper.m_246336_(straight.f_82481_ > 0.2 && Math.abs(straight.f_82479_) < 1e-6,
                "an off-center touch should still go straight: " + straight);

        // A side-step pushes the ball sideways.
        var sideways = ball(helper, 2.9, FLOOR_TOP, 20.5);
        sideways.m_7334_(walker(helper, 2.5, 20.5, new Vec3(0.2, 0, 0)));
        var step = sideways.m_20184_();
        helper.m_246336_(step.f_82479_ > 0.2 && Math.abs(step.f_82481_) < 1e-6,
                "a side-step should push the ball sideways: " + step);

        // A ball rolling into a standing body comes back off its legs.
        var blocked = ball(helper, 6.5, FLOOR_TOP, 4.5);
        blocked.m_20334_(0, 0, 0.5);
        // The ball moves +z at 0.5 into a body that isn't moving. The rebound has to come back,
        // negative, but slower than 0.3.
        blocked.m_7334_(walker(helper, 6.5, 4.9, Vec3.f_82478_));
        var back = blocked.m_20184_().f_82481_;
        // A result between 0 and -0.3 means the ball came back off the legs, losing speed rather
        // than reflecting at full pace.
        helper.m_246336_(back < 0 && back > -0.3, "the ball should rebound off a standing player's legs: " + back);
        helper.m_177412_();
    }

    /** A ball dropping on a player's head is headed forward and up, and counts as a header. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 60)
    public static void ballDroppingOnHeadIsHeaded(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);
        var player = TestPlayers.create(helper, new Vec3(4.5, FLOOR_TOP, 10.5), 0, 0);
        // 2.4 blocks up puts the ball above the standing player's head, so it falls onto it.
        var ball = ball(helper, 4.5, FLOOR_TOP + 2.4, 10.5);   // overhead
        helper.m_177361_(() -> {
            var v = ball.m_20184_();
            helper.m_246336_(ball.m_19749_() == player && v.f_82481_ > 0.3 && v.f_82480_ > 0,
                    "the ball should be headed forward and up, velocity " + v);
            // At least one header, because the check repeats until it succeeds and the ball may be
            // headed again before then.
            helper.m_246336_(statValue(player, ModStats.HEADERS) >= 1, "the header should count in the stats");
            // The test player is removed once the checks pass, so it doesn't linger in the level.
            player.m_146870_();
        });
    }

    /**
     * Taps on a ball in the air count as keepy-uppies: three touches make a best of three, and
     * each touch also counts as a kick.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void tappingADroppingBallCountsKeepyUppies(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);
        var player = TestPlayers.create(helper, new Vec3(4.5, FLOOR_TOP, 4.5), 0, 50); // looking down

        var ball = ball(helper, 4.5, FLOOR_TOP + 0.6, 5.3);
        // The height is read once, so every touch happens at the same knee height rather than
        // wherever the last pop left the ball.
        var kneeHeight = ball.m_20186_();
        for (int touch = 0; touch < 3; touch++) {
            ball.m_6034_(ball.m_20185_(), kneeHeight, ball.m_20189_()); // hold it at the same height
            // A slow fall makes each touch count as a tap on a ball in the air.
            ball.m_20334_(0, -0.1, 0);                        // dropping slowly
            ball.kick(player, 1);                             // looking down: the tap pops it up
            helper.m_246336_(ball.m_20184_().f_82480_ > 0.35,
                    "a tap while looking down should pop the ball up: " + ball.m_20184_());
        }

        // The stats are read before the player is removed.
        int best = statValue(player, ModStats.BEST_KEEPY_UPPY);
        int kicks = statValue(player, ModStats.KICKS);
        player.m_146870_();
        helper.m_246336_(best == 3, "three touches in the air should make a keepy-uppy of 3, got " + best);
        helper.m_246336_(kicks == 3, "each touch counts as a kick, got " + kicks);
        helper.m_177412_();
    }

    /** A fast shot at a body bounces back off it instead of passing through. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 40)
    public static void fastShotBouncesOffBody(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);
        // The defender is an armor stand that doesn't move, 8 blocks ahead of the ball on the
        // ball's line.
        var defender = walker(helper, 4.5, 12.5, Vec3.f_82478_);
        var ball = ball(helper, 4.5, FLOOR_TOP, 4.5);
        // At 0.9 per tick the ball can cover most of a block each tick. The pass-through check
        // below guards against the ball skipping past the body.
        ball.m_20334_(0, 0, 0.9);

        helper.m_177361_(() -> {
            helper.m_246336_(ball.m_20184_().f_82481_ < -0.05,
                    "the shot should bounce back off the defender: " + ball.m_20184_());
            helper.m_246336_(ball.m_20189_() < defender.m_20189_(),
                    "the shot must not pass through the defender");
        });
    }

    /** Hard hits light target blocks and ring bells. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 40)
    public static void hardHitsLightTargetsAndRingBells(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);

        var target = new BlockPos(2, 2, 12);
        var bell = new BlockPos(6, 2, 12);
        // The target and bell sit at z 12, six blocks ahead of the balls rolling +z at 0.8.
        helper.m_177245_(target, Blocks.f_50716_);
        helper.m_177245_(bell, Blocks.f_50680_);

        ball(helper, 2.5, FLOOR_TOP, 6.5).m_20334_(0, 0, 0.8);
        ball(helper, 6.5, FLOOR_TOP, 6.5).m_20334_(0, 0, 0.8);

        var lit = new boolean[] {false};   // sampled every tick, since the signal doesn't last
        helper.m_177423_(() -> lit[0] |= helper.m_177232_(target).m_61143_(BlockStateProperties.f_61426_) > 0);

        helper.m_177361_(() -> {
            helper.m_246336_(lit[0], "the target block should give a redstone signal");
            var be = helper.m_177100_().m_7702_(helper.m_177449_(bell));
            helper.m_246336_(be instanceof BellBlockEntity b && b.f_58814_,
                    "the bell should ring");
        });
    }

    /** A ball dropped into a pool floats at the surface. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 120)
    public static void ballFloatsOnWater(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);

        // a stone-walled pool, two blocks deep
        for (int x = 2; x <= 6; x++) {
            for (int z = 2; z <= 6; z++) {
                // The outer ring of the 5x5 square, at x or z of 2 or 6, is wall. That leaves a
                // 3x3 pool of water two layers deep, at y 2 and 3, centred under the ball at 4.5,
                // 4.5.
                var wall = x == 2 || x == 6 || z == 2 || z == 6;
                for (int y = 2; y <= 3; y++) {
                    helper.m_177107_(x, y, z, wall ? Blocks.f_50069_ : Blocks.f_49990_);
                }
            }
        }

        var ball = ball(helper, 4.5, FLOOR_TOP + 4, 4.5);
        helper.m_177127_(100, () -> {
            var h = height(helper, ball);
            // height() measures from FLOOR_TOP, the pool floor. A value between 1.3 and 2.0 puts
            // the ball up in the top water layer, at the surface rather than sunk.
            helper.m_246336_(h > 1.3 && h < 2.0,
                    "the ball should float at the surface, height above the pool floor " + h);
            helper.m_177412_();
        });
    }

    /**
     * The charge meter scales kick power: a tap barely moves the ball, a full meter hits it at
     * {@code KICK_SPEED}, and sprinting makes a full kick a power shot but doesn't speed up a pass.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void kickPowerFollowsTheMeterAndSprinting(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);
        var player = helper.m_177368_();
        var kickSpeed = Config.KICK_SPEED.get();

        var tap = kickSpeed(helper, player, 1.5, 4.5, 0f);
        var half = kickSpeed(helper, player, 4.5, 4.5, 0.5f);
        var full = kickSpeed(helper, player, 7.5, 4.5, 1f);
        // Sprinting stays on for the pass that follows, so the pass is tested with sprinting and
        // sneaking together.
        player.m_6858_(true);
        var sprint = kickSpeed(helper, player, 1.5, 12.5, 1f);
        player.m_20260_(true);
        var sprintPass = kickSpeed(helper, player, 4.5, 12.5, 1f);

        // Expected fractions of KICK_SPEED: charge 0 gives 0.2, charge 0.5 gives 0.4, and charge 1
        // gives 1.0.
        helper.m_246336_(Math.abs(tap - 0.2 * kickSpeed) < 1e-6,
                "a spam-click tap should kick at a fifth of full power: " + tap);
        helper.m_246336_(Math.abs(half - 0.4 * kickSpeed) < 1e-6,
                "a half-charged kick should go at 40% power: " + half);
        helper.m_246336_(Math.abs(full - kickSpeed) < 1e-6,
                "a full meter should kick at kickSpeed: " + full);
        helper.m_246336_(Math.abs(sprint - kickSpeed * Config.SPRINT_MULTIPLIER.get()) < 1e-6,
                "sprinting should make a power shot: " + sprint);
        // The sneaking kick must land on PASS_SPEED exactly, whatever the sprint multiplier is.
        helper.m_246336_(Math.abs(sprintPass - Config.PASS_SPEED.get()) < 1e-6,
                "sprinting must not speed up a pass: " + sprintPass);
        helper.m_177412_();
    }

    /** Aiming at the top of the ball keeps the shot low without changing its power. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void aimingHighKeepsTheShotLow(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);
        var player = helper.m_177368_();

        var middle = ball(helper, 1.5, FLOOR_TOP, 4.5);
        lookAt(player, middle, 0, 0);
        middle.kick(player, 1);
        var high = ball(helper, 6.5, FLOOR_TOP, 4.5);
        // 0.2 above the centre must at least halve the lift while keeping the same total speed.
        lookAt(player, high, 0, 0.2);   // a fifth of a block above the centre
        high.kick(player, 1);

        var normal = middle.m_20184_();
        var driven = high.m_20184_();
        helper.m_246336_(driven.f_82480_ > 0 && driven.f_82480_ < normal.f_82480_ * 0.5,
                "aiming at the top should keep it low: " + driven + " vs " + normal);
        helper.m_246336_(Math.abs(driven.m_82553_() - normal.m_82553_()) < 1e-6,
                "aiming high mustn't change the power: " + driven + " vs " + normal);
        helper.m_177412_();
    }

    /**
     * Headers go where the player faces: looking up loops the ball high, looking ahead nods it
     * slightly up, and looking down heads it at the ground. Each header counts once.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 60)
    public static void headersGoWhereYouLook(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);

        // Negative pitch looks up and positive looks down, matching lookAt's sign flip.
        var pitches = new float[] {-30f, 0f, 30f};   // up, ahead, down
        var players = new ServerPlayer[3];
        var balls = new SoccerBallEntity[3];
        var headed = new Vec3[3];
        for (var i = 0; i < 3; i++) {
            var x = 1.5 + 3 * i;
            players[i] = TestPlayers.create(helper, new Vec3(x, FLOOR_TOP, 10.5), 0, pitches[i]);
            balls[i] = ball(helper, x, FLOOR_TOP + 2.4, 10.5);   // overhead
        }

        // record each ball's velocity on the tick it is headed
        helper.m_177423_(() -> {
            for (var i = 0; i < 3; i++) {
                // The null check keeps only the velocity from the first tick each ball is headed,
                // before gravity or later contacts change it.
                if (headed[i] == null && balls[i].m_19749_() == players[i]) {
                    headed[i] = balls[i].m_20184_();
                }
            }
        });

        helper.m_177361_(() -> {
            for (var i = 0; i < 3; i++) {
                helper.m_246336_(headed[i] != null, "every ball should be headed");
                helper.m_246336_(headed[i].f_82481_ > 0.3 && Math.abs(headed[i].f_82479_) < 0.01,
                        "a header should go straight where the player faces: " + headed[i]);
                // Exactly one, so a ball that touches the head twice counts as a failure.
                helper.m_246336_(statValue(players[i], ModStats.HEADERS) == 1, "each header should count once");
            }
            helper.m_246336_(headed[0].f_82480_ > 0.25 && headed[0].f_82480_ > 0.6 * headed[0].f_82481_,
                    "looking up should loop the header high: " + headed[0]);
            helper.m_246336_(headed[1].f_82480_ > 0 && headed[1].f_82480_ < 0.5 * headed[1].f_82481_,
                    "looking ahead should nod it slightly up: " + headed[1]);
            helper.m_246336_(headed[2].f_82480_ < -0.05,
                    "looking down should head it at the ground: " + headed[2]);
            for (var player : players) player.m_146870_();
        });
    }

    /** Soul sand and honey slow a rolling ball like mud. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 60)
    public static void soulSandAndHoneyAreMud(GameTestHelper helper) {
        // three 3-wide lanes: stone, soul sand, honey
        var lanes = new Block[] {Blocks.f_50069_, Blocks.f_50135_, Blocks.f_50719_};
        for (var x = 0; x < 9; x++) {
            for (var z = 0; z < 32; z++) {
                // x / 3 splits the nine columns into lanes 0 to 2, 3 to 5 and 6 to 8. That is
                // stone, soul sand and honey, with each ball at the middle of its lane.
                helper.m_177107_(x, 1, z, lanes[x / 3]);
            }
        }

        var balls = new SoccerBallEntity[3];
        for (var i = 0; i < 3; i++) {
            balls[i] = ball(helper, 1.5 + 3 * i, FLOOR_TOP, 2.5);
            balls[i].m_20334_(0, 0, 0.4);   // the same start speed for each
        }

        var startZ = balls[0].m_20189_();
        helper.m_177127_(40, () -> {
            var stone = balls[0].m_20189_() - startZ;
            var soulSand = balls[1].m_20189_() - startZ;
            var honey = balls[2].m_20189_() - startZ;
            // Above 0.5 makes sure the ball still moves; under half of stone makes sure it is
            // slowed like mud.
            helper.m_246336_(soulSand > 0.5 && soulSand < stone * 0.5,
                    "soul sand should slow the ball like mud: stone " + stone + ", soul sand " + soulSand);
            helper.m_246336_(honey > 0.5 && honey < stone * 0.5,
                    "honey should slow the ball like mud: stone " + stone + ", honey " + honey);
            helper.m_177412_();
        });
    }

    /** A hay bale soaks up bounces, compared with stone. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 100)
    public static void hayDeadensBounces(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50335_);
        var onStone = ball(helper, 1.5, FLOOR_TOP + 4, 4.5);
        var onHay = ball(helper, 6.5, FLOOR_TOP + 4, 4.5);
        var bestUpward = new double[] {0, 0};
        helper.m_177423_(() -> {
            bestUpward[0] = Math.max(bestUpward[0], onStone.m_20184_().f_82480_);
            bestUpward[1] = Math.max(bestUpward[1], onHay.m_20184_().f_82480_);
        });
        helper.m_177127_(40, () -> {
            helper.m_246336_(bestUpward[0] > 0.2, "stone should bounce the ball, best upward speed " + bestUpward[0]);
            helper.m_246336_(bestUpward[1] < bestUpward[0] * 0.5,
                    "hay should soak up the bounce: hay " + bestUpward[1] + " vs stone " + bestUpward[0]);
            helper.m_177412_();
        });
    }

    /** A ball rolling over a wooden pressure plate presses it; a stone plate ignores the ball. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 60)
    public static void woodenPressurePlatesFeelTheBall(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);

        var wooden = new BlockPos(2, 2, 10);
        var stone = new BlockPos(6, 2, 10);
        helper.m_177245_(wooden, Blocks.f_50167_);
        helper.m_177245_(stone, Blocks.f_50165_);

        // spawned before the plates, rolling toward them along +z
        var overWood = ball(helper, 2.5, FLOOR_TOP, 4.5);
        var overStone = ball(helper, 6.5, FLOOR_TOP, 4.5);
        overWood.m_20334_(0, 0, 0.5);
        overStone.m_20334_(0, 0, 0.5);

        var pressed = new boolean[] {false, false};
        helper.m_177423_(() -> {
            pressed[0] |= helper.m_177232_(wooden).m_61143_(BlockStateProperties.f_61448_);
            pressed[1] |= helper.m_177232_(stone).m_61143_(BlockStateProperties.f_61448_);
        });

        helper.m_177127_(40, () -> {
            // Past z 11 means the ball has fully crossed the plate at z 10, so the plate had its
            // chance to notice it.
            helper.m_246336_(overWood.m_20189_() > helper.m_177227_(new Vec3(0, 0, 11)).f_82481_,
                    "the ball should roll over the wooden plate");
            helper.m_246336_(pressed[0], "a ball rolling over a wooden pressure plate should press it");
            // The stone plate is sampled every tick, so even one tick of being pressed fails the
            // test.
            helper.m_246336_(!pressed[1], "stone pressure plates only feel mobs, not the ball");
            helper.m_177412_();
        });
    }

    /**
     * A ball shoved by a piston, or caught under a newly placed block, survives and ends up out in
     * the open.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 60)
    public static void pistonsAndBlocksPushTheBallOut(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);
        // The piston faces south (+z), at z 8, with the pushed ball just in front of it at z 9.5.
        helper.m_177252_(new BlockPos(2, 2, 8), Blocks.f_50039_.m_49966_()
                .m_61124_(PistonBaseBlock.f_52588_, Direction.SOUTH));

        var pushed = ball(helper, 2.5, FLOOR_TOP, 9.5);
        var buried = ball(helper, 6.5, FLOOR_TOP, 20.5);
        helper.m_177127_(2, () -> {
            // A redstone block placed behind the piston powers it. The stone at 6, 2, 20 lands on
            // the buried ball's block.
            helper.m_177245_(new BlockPos(2, 2, 7), Blocks.f_50330_);
            helper.m_177245_(new BlockPos(6, 2, 20), Blocks.f_50069_);
        });
        helper.m_177361_(() -> {
            for (var ball : new SoccerBallEntity[] {pushed, buried}) {
                helper.m_246336_(ball.m_6084_(), "the ball must survive being pushed");
                // The box is grown by 1e-7 so that a ball merely touching a block face counts as
                // not in the open.
                helper.m_246336_(helper.m_177100_().m_45756_(ball, ball.m_20191_().m_82406_(1.0e-7)),
                        "the ball should end up out in the open, at " + ball.m_20182_());
            }
            helper.m_246336_(pushed.m_20189_() > helper.m_177227_(new Vec3(0, 0, 10.2)).f_82481_,
                    "the piston should shove the ball forward, at " + pushed.m_20182_());
            // The ball's box must not overlap the block it was buried under.
            helper.m_246336_(!buried.m_20191_().m_82381_(new AABB(helper.m_177449_(new BlockPos(6, 2, 20)))),
                    "a ball under a placed block should pop out of it, at " + buried.m_20182_());
        });
    }

    /** Arrows and snowballs knock the ball along; ordinary damage neither moves nor kills it. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 40)
    public static void arrowsAndSnowballsKnockTheBallAlong(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);

        var shot = ball(helper, 2.5, FLOOR_TOP, 12.5);
        var pelted = ball(helper, 6.5, FLOOR_TOP, 12.5);

        var arrowStart = helper.m_177227_(new Vec3(2.5, 2.4, 8.5));
        var arrow = new Arrow(helper.m_177100_(), arrowStart.f_82479_, arrowStart.f_82480_, arrowStart.f_82481_);
        arrow.m_20334_(0, 0, 2);
        helper.m_177100_().m_7967_(arrow);

        var snowStart = helper.m_177227_(new Vec3(6.5, 2.4, 8.5));
        var snowball = new Snowball(helper.m_177100_(), snowStart.f_82479_, snowStart.f_82480_, snowStart.f_82481_);
        snowball.m_20334_(0, 0, 2);
        helper.m_177100_().m_7967_(snowball);

        var punched = ball(helper, 4.5, FLOOR_TOP, 24.5);
        // The damage call must return false and leave the ball alive and still, even at 100.
        helper.m_246336_(!punched.m_6469_(helper.m_177100_().m_269111_().m_269264_(), 100),
                "the ball should ignore ordinary damage");
        helper.m_246336_(punched.m_6084_() && punched.m_20184_().m_82556_() < 1e-8,
                "ordinary damage mustn't move or kill the ball");

        var fastest = new double[] {0, 0};
        helper.m_177423_(() -> {
            fastest[0] = Math.max(fastest[0], shot.m_20184_().f_82481_);
            fastest[1] = Math.max(fastest[1], pelted.m_20184_().f_82481_);
        });

        helper.m_177361_(() -> {
            helper.m_246336_(fastest[0] > 0.25, "an arrow should knock the ball forward, fastest " + fastest[0]);
            helper.m_246336_(fastest[1] > 0.25, "a snowball should knock the ball forward, fastest " + fastest[1]);
            helper.m_246336_(shot.m_6084_() && pelted.m_6084_(), "projectiles mustn't destroy the ball");
        });
    }

    /** An explosion launches the ball away from it without destroying it. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void explosionsLaunchTheBall(GameTestHelper helper) {
        floor(helper, Blocks.f_50069_, Blocks.f_50069_);
        var ball = ball(helper, 4.5, FLOOR_TOP, 12.5);

        var center = helper.m_177227_(new Vec3(4.5, FLOOR_TOP + 0.5, 10.5));
        // The blast is centred two blocks north of the ball, so "away" means +z. NONE keeps the
        // floor intact.
        helper.m_177100_().m_254849_(null, center.f_82479_, center.f_82480_, center.f_82481_, 3,
                Level.ExplosionInteraction.NONE);

        var v = ball.m_20184_();
        helper.m_246336_(v.f_82481_ > 0.3, "a blast should launch the ball away from it: " + v);
        helper.m_246336_(ball.m_6084_(), "the ball should survive the blast");
        helper.m_177412_();
    }

    /**
     * Spawns a fresh ball, places the player 1.5 blocks north aiming dead centre, kicks with the
     * given charge, and returns the ball's speed at once.
     */
    private static double kickSpeed(GameTestHelper helper, Player player, double x, double z, float charge) {
        var ball = ball(helper, x, FLOOR_TOP, z);
        lookAt(player, ball, 0, 0);
        ball.kick(player, charge);
        return ball.m_20184_().m_82553_();
    }

    /** Lays the floor: x below 4 gets {@code left}, the rest {@code right}. */
    private static void floor(GameTestHelper helper, Block left, Block right) {
        for (var x = 0; x < 9; x++) {
            for (var z = 0; z < 32; z++) {
                // x below 4 gives four columns, 0 to 3, to left, and five, 4 to 8, to right. A
                // ball at x 4.5 lies on the right block.
                helper.m_177107_(x, 1, z, x < 4 ? left : right);
            }
        }
    }

    private static SoccerBallEntity ball(GameTestHelper helper, double x, double y, double z) {
        return helper.m_177173_(ModEntities.SOCCER_BALL.get(), new Vec3(x, y, z));
    }

    private static ArmorStand walker(
            GameTestHelper helper, double x, double z, Vec3 velocity) {
        var stand = helper.m_177173_(EntityType.f_20529_, new Vec3(x, FLOOR_TOP, z));
        // Yaw 0 faces south, +z, the direction every test rolls the balls.
        stand.m_146922_(0);                    // facing south
        stand.m_20256_(velocity);
        return stand;
    }

    static int statValue(ServerPlayer player, RegistryObject<ResourceLocation> stat) {
        return player.m_8951_().m_13015_(Stats.f_12988_.m_12902_(stat.get()));
    }

    /** Height above the floor, in template blocks. */
    private static double height(GameTestHelper helper, SoccerBallEntity ball) {
        // Template y is turned into world y, so the result is relative to the floor top wherever
        // the test is placed.
        return ball.m_20186_() - helper.m_177227_(new Vec3(0, FLOOR_TOP, 0)).f_82480_;
    }

    static void lookAt(Player player, SoccerBallEntity ball, double dx, double dy) {
        // Stands the player 1.5 blocks north of the ball and aims at its centre, offset by dx and dy
        // blocks.
        player.m_7678_(ball.m_20185_(), ball.m_20186_(), ball.m_20189_() - 1.5, 0, 0);
        // The offsets move the aim point in x and y only. Negative dx aims right of centre for a
        // player facing +z.
        var to = ball.m_20191_().m_82399_().m_82520_(dx, dy, 0).m_82546_(player.m_146892_());
        // Yaw 0 faces +z, and turning toward -x raises yaw, hence atan2 of -x and z.
        var yaw = (float) Math.toDegrees(Math.atan2(-to.f_82479_, to.f_82481_));
        player.m_146922_(yaw);
        player.m_5616_(yaw);
        // Pitch is negated because positive pitch looks down, while atan2 is positive for an aim
        // point above the eyes.
        player.m_146926_((float) -Math.toDegrees(Math.atan2(to.f_82480_, to.m_165924_())));
    }
}

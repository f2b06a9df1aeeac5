package talrivan.soccer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.item.SoccerBallItem;
import talrivan.soccer.registry.ModEnchantments;
import talrivan.soccer.registry.ModItems;
import talrivan.soccer.registry.ModStats;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 2, 3, 5 and 6: place, throw, kick, keepy-uppies, trap, pick up and dye, from the host's entry points. */
class BallPlayTest extends TestWorld {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    /**
     * Tolerance for speeds and positions that should come out exact.
     */
    static final double E = 1e-6;

    @BeforeEach
    void floor() {
        // Stone at y -1 under x and z -4..8, so balls and players stand at y 0.
        fill(-4, -1, -4, 8, -1, 8, Blocks.f_50069_);
    }

    @Test
    void placeOnFacesCarriesTheItemAndFailsWhenBlocked() {
        var p = player(0.5, 0, 0.5, 0, 0);
        var stack = new ItemStack(ModItems.SOCCER_BALL.get(), 4);
        p.m_21008_(MAIN, stack);
        // A survival placement consumes. The ball lands on the exact hit point, not a block
        // centre.
        assertEquals(InteractionResult.CONSUME, use(p, 2, -1, 2, Direction.UP, 2.3, 0, 2.7));
        assertEquals(new Vec3(2.3, 0, 2.7), only().m_20182_());
        // a wall's side face: the bottom centre of the block in front
        set(4, 0, 4, Blocks.f_50069_.m_49966_());
        // A hit on the NORTH face of the block at z 4 puts the ball at the bottom centre of block
        // z 3, in front of that face.
        use(p, 4, 0, 4, Direction.NORTH, 4.5, 0.5, 4);
        assertEquals(new Vec3(4.5, 0, 3.5), only().m_20182_());
        // a top-face point against that wall falls back to the centre of the block above
        use(p, 3, -1, 4, Direction.UP, 3.9, 0, 4.5);
        // The hit at x 3.9 lies against the wall at x 4, so the ball goes to the block centre 3.5,
        // 4.5 instead.
        assertEquals(new Vec3(3.5, 0, 4.5), only().m_20182_());
        // Three placements from a stack of 4 leave 1.
        assertEquals(1, stack.m_41613_());
        set(4, 0, 3, Blocks.f_50069_.m_49966_());
        // A block now fills z 3, the spot in front of the face. The placement fails, consumes
        // nothing and spawns no ball.
        assertEquals(InteractionResult.FAIL, use(p, 4, 0, 4, Direction.NORTH, 4.5, 0.5, 4));
        assertEquals(1, stack.m_41613_());
        assertTrue(balls().isEmpty());
        // creative keeps the item; colour, name and golden carry over
        p.m_150110_().f_35937_ = true;
        var red = SoccerBallItem.dyed(DyeColor.RED).m_41714_(Component.m_237113_("Lucky"));
        p.m_21008_(MAIN, red);
        use(p, 1, -1, 1, Direction.UP, 1.5, 0, 1.5);
        var b = only();
        assertEquals(SoccerBallEntity.colorOf(DyeColor.RED), b.getColor());
        assertEquals("Lucky", b.m_7770_().getString());
        assertFalse(b.isGolden());
        // In creative the stack keeps its one item.
        assertEquals(1, red.m_41613_());
        p.m_21008_(MAIN, new ItemStack(ModItems.GOLDEN_SOCCER_BALL.get()));
        use(p, 1, -1, 1, Direction.UP, 1.5, 0, 1.5);
        assertTrue(only().isGolden());
    }

    @Test
    void throwLeavesAheadWithTheRunAndBesideAWallInThePlayersColumn() {
        // Yaw 90 faces -x; pitch -30 looks upward.
        var p = player(0.5, 0, 0.5, 90, -30); // faces -x, looking up
        var item = ModItems.SOCCER_BALL.get();
        var stack = new ItemStack(item, 2);
        p.m_21008_(MAIN, stack);
        tick(1);
        // The move is made after a tick, so the tracker records a run of (0, 0, 0.2).
        p.m_6034_(0.5, 0, 0.7); // the tracker sees a run of 0.2 toward +z
        item.m_7203_(level, p, MAIN);
        var b = only();
        // Velocity is the look vector times 0.6 plus the full 0.2 run along z.
        near(p.m_20252_(1).m_82490_(0.6).m_82520_(0, 0, 0.2), b.m_20184_());
        // Spawned ahead along -x, 0.4 below eye height, in the player's z.
        near(new Vec3(-0.2, p.m_20188_() - 0.4, 0.7), b.m_20182_());
        assertSame(p, b.m_19749_());
        set(-1, 1, 0, Blocks.f_50069_.m_49966_());
        item.m_7203_(level, p, MAIN);
        near(new Vec3(0.5, p.m_20188_() - 0.4, 0.7), only().m_20182_());
        assertEquals(0, stack.m_41613_());
        // Both throws count once each in the use stat for the item.
        assertEquals(2, p.m_8951_().m_13015_(Stats.f_12982_.m_12902_(item)));
    }

    @Test
    void kicksFollowChargeAimSneakSprintRunAndCurve() {
        // Expected speeds come from the config, so these checks follow any change to its values.
        double ks = Config.KICK_SPEED.get(), ps = Config.PASS_SPEED.get();
        var p = player(0.5, 0, 0.5, 0, 0);
        // the host's attack path with the meter filled by 5 ticks
        var b = ball(0.5, 0, 3);
        lookAt(p, b, 0, 0);
        // Five ticks fill the meter. Kickoff is still undone because no kick has happened yet.
        tick(5);
        assertFalse(done(p, "kickoff"));
        p.m_5706_(b);
        var full = b.m_20184_();
        b.m_146870_();
        assertEquals(ks, full.m_82553_(), E);
        assertEquals(0, full.f_82479_, E);
        // Aimed at the centre from the eye, a full kick rises at 15 degrees and has no sideways
        // part.
        assertEquals(ks * Math.sin(Math.toRadians(15)), full.f_82480_, 1e-3);
        assertSame(p, b.m_19749_());
        assertTrue(done(p, "kickoff"));
        // the meter was reset: an attack straight after is weak (charge 0.1)
        b = ball(0.5, 0, 3);
        p.m_5706_(b);
        // The share of kick speed fits 0.2 + 0.8·charge² at every point checked. Charge 0.1 gives
        // 0.2 + 0.8·0.01 = 0.208; 0.5 gives 0.4.
        assertEquals(ks * 0.208, b.m_20184_().m_82553_(), E);
        b.m_146870_();
        float[] charges = {0, 0.5f, 1};
        double[] share = {0.2, 0.4, 1.0};
        for (int i = 0; i < 3; i++) assertEquals(ks * share[i], kick(p, 0, 0, charges[i]).m_82553_(), E);
        // sneak pass: softer and low; aim low chips, aim high drives, same power
        p.m_20260_(true);
        var pass = kick(p, 0, 0, 1);
        p.m_20260_(false);
        var chip = kick(p, 0, -0.25, 1);
        var drive = kick(p, 0, 0.25, 1);
        assertEquals(ps, pass.m_82553_(), E);
        // A pass stays low and carries less forward speed than a full shot.
        assertTrue(pass.f_82480_ < 0.05 && pass.f_82481_ < full.f_82481_);
        assertEquals(ks, chip.m_82553_(), E);
        assertEquals(ks, drive.m_82553_(), E);
        // All three have the same speed. Only the split between height and distance changes with
        // the aim.
        assertTrue(chip.f_82480_ > 1.4 * full.f_82480_);
        assertTrue(drive.f_82480_ > 0 && drive.f_82480_ < full.f_82480_ / 2);
        // sprinting boosts shots, not passes
        p.m_6858_(true);
        assertEquals(ks * Config.SPRINT_MULTIPLIER.get(), kick(p, 0, 0, 1).m_82553_(), E);
        p.m_20260_(true);
        assertEquals(ps, kick(p, 0, 0, 1).m_82553_(), E);
        p.m_20260_(false);
        p.m_6858_(false);
        // a running start adds half the forward run; running backwards adds nothing
        assertEquals(full.f_82481_ + 0.15, run(p, 1.8).f_82481_, E);
        assertEquals(full.f_82481_, run(p, 1.2).f_82481_, E);
        // off-centre strikes curve toward the far side; inside the dead zone they don't
        b = ball(0.5, 0, 3);
        // Striking 0.25 left of centre gives positive spin and turns the heading by more than 5
        // degrees within 6 ticks.
        lookAt(p, b, -0.25, 0);
        b.kick(p, 1);
        float spin = b.getSpin();
        double start = heading(b.m_20184_());
        tick(6);
        double turned = heading(b.m_20184_()) - start;
        b.m_146870_();
        assertTrue(spin > 0.5 && turned > 5, spin + " " + turned);
        b = ball(0.5, 0, 3);
        lookAt(p, b, 0.25, 0);
        b.kick(p, 1);
        assertTrue(b.getSpin() < -0.5);
        b.m_146870_();
        b = ball(0.5, 0, 3);
        // An offset of 0.08 falls inside the dead zone, so the spin is exactly 0.
        lookAt(p, b, -0.08, 0);
        b.kick(p, 1);
        assertEquals(0, b.getSpin());
        b.m_146870_();
        // 15 kicks so far: 1 attack, 1 weak attack, 3 charges, pass, chip, drive, 2 sprint kicks,
        // 2 run-ups and 3 curve kicks.
        assertEquals(15, stat(p, ModStats.KICKS));
        // a held ball is not kicked, by the holder or anyone else
        var keeper = player(4.5, 0, 0.5, 0, 0);
        keeper.m_21008_(MAIN, new ItemStack(ModItems.KEEPER_GLOVES.get()));
        b = ball(4.5, 0, 1.5);
        b.m_6096_(keeper, MAIN);
        var pos = b.m_20182_();
        p.m_5706_(b);
        b.kick(keeper, 1);
        assertSame(keeper, b.getHolder());
        assertEquals(Vec3.f_82478_, b.m_20184_());
        assertEquals(pos, b.m_20182_());
        // Neither the attack nor the direct kick on the held ball counted for anyone.
        assertEquals(15, stat(p, ModStats.KICKS));
        assertEquals(0, stat(keeper, ModStats.KICKS));
    }

    @Test
    void keepyUppyStreakCountsOnTheBarAndRestartsForAnotherToucher() {
        // Pitch 50 looks down at the ball at knee height just ahead.
        var p = player(0.5, 0, 0.5, 0, 50);
        var q = player(-0.3, 0, 0.5, 0, 50);
        var b = ball(0.5, 0.6, 1.3);
        // the first tap through the host's attack: a reflex tap (charge 0.1) still pops it up
        drop(b);
        p.m_5706_(b);
        var v = b.m_20184_();
        // The meter has had no ticks, so this is the 0.1 reflex charge. It still lifts the ball
        // above 0.25 with only 0.04 forward. A streak of 1 is not shown on the bar.
        assertTrue(v.f_82480_ > 0.25 && Math.abs(v.f_82481_ - 0.04) < E, v.toString());
        assertTrue(bar(p).isEmpty());
        // From the second touch the bar shows the count n. Advancements unlock at 10 and 50, and
        // the best stat follows n.
        for (int n = 2; n <= 50; n++) {
            assertTrue(tap(p, b) > 0.4);
            assertEquals(n >= 10, done(p, "keepy_uppy"));
            assertEquals(n >= 50, done(p, "keepy_uppy_master"));
            assertEquals(n, stat(p, ModStats.BEST_KEEPY_UPPY));
        }
        List<Integer> expected = new ArrayList<>(IntStream.rangeClosed(2, 50).boxed().toList());
        assertEquals(expected, bar(p));
        // another player's touch restarts it; so does a shot (looking level)
        tap(q, b);
        tap(p, b);
        tap(p, b);
        p.m_146926_(20);
        assertTrue(tap(p, b) < 0.3); // a shot, not a pop
        p.m_146926_(50);
        tap(p, b);
        tap(p, b);
        expected.addAll(List.of(2, 2));
        assertEquals(expected, bar(p));
        assertTrue(bar(q).isEmpty());
        // A restart leaves p's best of 50 in place, while q's best is 1.
        assertEquals(50, stat(p, ModStats.BEST_KEEPY_UPPY));
        assertEquals(1, stat(q, ModStats.BEST_KEEPY_UPPY));
    }

    @Test
    void trapPickUpAndDye() {
        var p = player(0.5, 0, 0.5, 0, 0);
        var q = player(4.5, 0, 0.5, 0, 0);
        var cleats = new ItemStack(ModItems.CLEATS.get());
        cleats.m_41663_(ModEnchantments.FIRST_TOUCH.get(), 2);
        q.m_8061_(EquipmentSlot.FEET, cleats);
        double plain = trap(p, 0.5), firstTouch = trap(q, 4.5);
        // Trapping a ball rolling at 0.8 leaves plain under 0.16. With First Touch II the speed
        // left is under 30% of that.
        assertTrue(plain < 0.2 * 0.8 && firstTouch < 0.3 * plain, plain + " " + firstTouch);
        // sneak right-click: into the inventory, or dropped when it is full
        p.m_20260_(true);
        var b = ball(0.5, 0, 2);
        b.setColor(SoccerBallEntity.colorOf(DyeColor.BLUE));
        b.m_6096_(p, MAIN);
        // A sneak right-click removes the ball and stores the blue item in the inventory.
        assertTrue(b.m_213877_());
        assertTrue(p.m_150109_().m_36063_(SoccerBallItem.dyed(DyeColor.BLUE)));
        // All 36 main slots are filled with full stacks, so the next pick-up has to drop the ball
        // as an item.
        for (int i = 0; i < 36; i++) p.m_150109_().f_35974_.set(i, new ItemStack(Items.f_42416_, 64));
        b = ball(0.5, 0, 2);
        b.m_6096_(p, MAIN);
        assertTrue(b.m_213877_());
        var drops = level.m_6443_(ItemEntity.class, new AABB(-9, -9, -9, 9, 9, 9), e -> true);
        assertEquals(1, drops.size());
        var dropped = drops.get(0).m_32055_();
        // A fresh ball has the default colour, so the dropped item carries no tag.
        assertTrue(dropped.m_150930_(ModItems.SOCCER_BALL.get()) && dropped.m_41783_() == null, dropped.toString());
        // dye recolours a white ball, not a golden one; creative keeps the dye
        p.m_20260_(false);
        var dye = new ItemStack(DyeItem.m_41082_(DyeColor.RED), 2);
        p.m_21008_(MAIN, dye);
        b = ball(0.5, 0, 2);
        b.m_6096_(p, MAIN);
        assertEquals(SoccerBallEntity.colorOf(DyeColor.RED), b.getColor());
        // One dye of the two is used. The golden ball refuses the dye and keeps its default colour
        // without using any.
        assertEquals(1, dye.m_41613_());
        var gold = ball(1.5, 0, 2);
        gold.setGolden(true);
        gold.m_6096_(p, MAIN);
        assertEquals(SoccerBallEntity.DEFAULT_COLOR, gold.getColor());
        assertEquals(1, dye.m_41613_());
        p.m_150110_().f_35937_ = true;
        p.m_21008_(MAIN, dye = new ItemStack(DyeItem.m_41082_(DyeColor.LIME)));
        b.m_6096_(p, MAIN);
        assertEquals(SoccerBallEntity.colorOf(DyeColor.LIME), b.getColor());
        // In creative the single lime dye is kept.
        assertEquals(1, dye.m_41613_());
    }

    InteractionResult use(Player p, int x, int y, int z, Direction face, double hx, double hy, double hz) {
        var hit = new BlockHitResult(new Vec3(hx, hy, hz), face, new BlockPos(x, y, z), false);
        return p.m_21205_().m_41720_().m_6225_(new UseOnContext(p, MAIN, hit));
    }

    List<SoccerBallEntity> balls() {
        return level.m_6443_(SoccerBallEntity.class, new AABB(-9, -9, -9, 9, 9, 9), e -> true);
    }

    /** The one ball in the level, taken away so the next one is alone. */
    SoccerBallEntity only() {
        var all = balls();
        assertEquals(1, all.size());
        all.get(0).m_146870_();
        return all.get(0);
    }

    /** A fresh ball on the floor kicked at the charge, aimed dx right and dy above its centre. */
    Vec3 kick(Player p, double dx, double dy, float charge) {
        var b = ball(0.5, 0, 3);
        lookAt(p, b, dx, dy);
        b.kick(p, charge);
        b.m_146870_();
        // The velocity is read after the discard and still holds the kick's result.
        return b.m_20184_();
    }

    /** A full kick after the tracker saw the player step from {@code back} blocks behind to 1.5. */
    Vec3 run(ServerPlayer p, double back) {
        var b = ball(0.5, 0, 3);
        p.m_6034_(0.5, 0, 3 - back);
        tick(1);
        lookAt(p, b, 0, 0);
        b.kick(p, 1);
        b.m_146870_();
        return b.m_20184_();
    }

    /** Right-clicks a ball rolling at 0.8; the speed left. */
    double trap(Player p, double x) {
        var b = ball(x, 0, 2);
        b.m_20334_(0, 0, 0.8);
        b.m_6096_(p, MAIN);
        assertSame(p, b.m_19749_());
        return b.m_20184_().m_82553_();
    }

    static void drop(SoccerBallEntity b) {
        // Knee height in front of the player, falling at 0.1, so every tap meets the ball the same
        // way.
        b.m_6034_(0.5, 0.6, 1.3);
        b.m_20334_(0, -0.1, 0);
    }

    /** Taps the ball falling at knee height; its upward speed after. */
    static double tap(Player p, SoccerBallEntity b) {
        drop(b);
        b.kick(p, 1);
        return b.m_20184_().f_82480_;
    }

    /** The keepy-uppy counts shown on the player's action bar. */
    static List<Integer> bar(ServerPlayer p) {
        List<Integer> out = new ArrayList<>();
        // Counts only overlay chat packets (f_240374_ set) whose translation key is
        // soccer.keepy_uppy, taking the first argument.
        for (var packet : sent(p))
            if (packet instanceof ClientboundSystemChatPacket c && c.f_240374_()
                    && c.f_237849_().m_214077_() instanceof TranslatableContents t && t.m_237508_().equals("soccer.keepy_uppy"))
                out.add((Integer) t.m_237523_()[0]);
        return out;
    }

    static double heading(Vec3 v) {
        // Degrees from +z, positive toward +x.
        return Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_));
    }
}

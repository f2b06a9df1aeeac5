/*
 * Sets up small pitches of goal-line blocks on stone floors and checks what a goal does: titles
 * sent to nearby players, goal stats and advancements, the line's redstone pulse, the hat-trick
 * time window, nets that stop a ball, and the ball's return to a kickoff spot, also across a save
 * and load. Later tests cover placement rules for the soccer blocks, dyeing lines, goal-frame
 * connections and the ball's saved data. owned() puts a ball directly on a line, so a single tick
 * is usually enough for a goal. shown() joins the title packets a player received into one string,
 * so the order of timings, subtitle and title is checked exactly.
 */
package talrivan.soccer;

import static org.junit.jupiter.api.Assertions.*;

import talrivan.soccer.block.GoalLineBlock;
import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.item.SoccerBallItem;
import talrivan.soccer.registry.ModBlocks;
import talrivan.soccer.registry.ModEntities;
import talrivan.soccer.registry.ModItems;
import talrivan.soccer.registry.ModStats;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Jobs 10-14 and 24: goals, their celebration and pulse, kickoff return, the soccer blocks, ball save and load. */
class GoalTest extends TestWorld {
    /**
     * The line that line(4, 20, ...) places, used by the pulse checks.
     */
    static final BlockPos LINE = new BlockPos(4, 1, 20);

    /** A stone floor x 0..8, z 0..31 at y 0 (top at 1). */
    void floor() { fill(0, 0, 0, 8, 0, 31, Blocks.f_50069_); }

    /**
     * Places a goal line of the given colour at y 1, on top of the floor.
     */
    void line(int x, int z, DyeColor color) { set(x, 1, z, ModBlocks.GOAL_LINE.get().m_49966_().m_61124_(GoalLineBlock.COLOR, color)); }

    ServerPlayer named(String name, double x, double y, double z) {
        ServerPlayer p = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), name));
        // The game packet listener is attached so the player can be sent packets like a connected
        // player.
        new ServerGamePacketListenerImpl(server, new Connection(PacketFlow.SERVERBOUND), p);
        p.m_7678_(x, y, z, 0, 0);
        level.m_8834_(p);
        return p;
    }

    /** A ball 1/16 above the floor on block (x, z), owned by the scorer. */
    SoccerBallEntity owned(double x, double z, Player scorer) {
        // 1.0625 is the floor's top at 1 plus 1/16; the 0.5 offsets put the ball at the block's
        // centre.
        SoccerBallEntity b = ball(x + 0.5, 1.0625, z + 0.5);
        b.m_5602_(scorer);
        return b;
    }

    /** The title texts a player was sent, as "key:text" in order, after the timings. */
    static String shown(ServerPlayer p) {
        StringBuilder b = new StringBuilder();
        for (Packet<?> k : sent(p)) {
            // The animation packet's three numbers are written as "a/b/c", then each subtitle and
            // title as " key:text".
            if (k instanceof ClientboundSetTitlesAnimationPacket a) b.append(a.m_179408_() + "/" + a.m_179409_() + "/" + a.m_179410_());
            if (k instanceof ClientboundSetSubtitleTextPacket s) b.append(" " + text(s.m_179385_()));
            if (k instanceof ClientboundSetTitleTextPacket t) b.append(" " + text(t.m_179399_()));
        }
        return b.toString();
    }

    static String text(Component c) {
        // Non-translatable contents give an empty key, so an empty subtitle shows as ":".
        return (c.m_214077_() instanceof TranslatableContents t ? t.m_237508_() : "") + ":" + c.getString();
    }

    int goals(ServerPlayer p) { return stat(p, ModStats.GOALS); }

    InteractionResult use(Player p, ItemStack stack, BlockPos at) {
        p.m_21008_(InteractionHand.MAIN_HAND, stack);
        // The stack is placed in the main hand first, then used on the block's top face.
        return stack.m_41720_().m_6225_(new UseOnContext(p, InteractionHand.MAIN_HAND, hit(at)));
    }

    /**
     * The hit point is at the block's x and z centre and at its own y.
     */
    static BlockHitResult hit(BlockPos at) { return new BlockHitResult(new Vec3(at.m_123341_() + .5, at.m_123342_(), at.m_123343_() + .5), Direction.UP, at, false); }

    @Test
    void goalCelebratesCreditsAndPulsesTheLine() {
        floor();
        line(4, 20, DyeColor.RED);
        BlockPos lamp = new BlockPos(4, -1, 20);
        set(4, -1, 20, Blocks.f_50261_.m_49966_());
        // far stands 100 blocks straight above the line and gets nothing, while fan, about 18
        // blocks away on the floor, gets the titles.
        ServerPlayer scorer = named("Scorer", 1.5, 1, 18.5), fan = player(1.5, 1, 2.5, 0, 0), far = player(4.5, 101, 20.5, 0, 0);
        owned(4, 20, scorer);
        tick(1);
        // Timings come first, then the subtitle, then the "GOAL!" title.
        String seen = "5/50/15 soccer.goal.scored_against:Scorer scored against Red! soccer.goal.title:GOAL!";
        assertEquals(seen, shown(fan));
        assertEquals(seen, shown(scorer));
        assertEquals("", shown(far));
        assertEquals(1, goals(scorer));
        assertTrue(done(scorer, "goal"));
        assertFalse(done(scorer, "hat_trick"));
        // Weak 15 to every side, strong 15 only into the block below; the stone passes it on to the lamp.
        BlockState on = level.m_8055_(LINE);
        assertTrue(on.m_61143_(GoalLineBlock.POWERED));
        for (Direction d : Direction.values()) {
            assertEquals(15, level.m_277185_(LINE, d), d.toString());
            assertEquals(d == Direction.UP ? 15 : 0, level.m_277075_(LINE, d), d.toString());
        }
        assertTrue(level.m_8055_(lamp).m_61143_(RedstoneLampBlock.f_55654_));
        int off = 0;
        while (level.m_277086_(lamp) > 0 && off < 100) { tick(1); off++; }
        // The lamp's input lasts exactly 20 ticks after the goal tick.
        assertEquals(20, off);
        assertFalse(level.m_8055_(LINE).m_61143_(GoalLineBlock.POWERED));
        tick(4);
        // A lamp turns off 4 ticks after losing its signal, so it is only off after 4 more ticks.
        assertFalse(level.m_8055_(lamp).m_61143_(RedstoneLampBlock.f_55654_));
    }

    @Test
    void subtitleNamesScorerAndColourButNotWhite() {
        floor();
        ServerPlayer scorer = named("Scorer", 4.5, 1, 2.5), fan = named("Fan", 1.5, 1, 2.5);
        // No owner into red, owner into white, no owner into white.
        String[] want = {" soccer.goal.into:Into the Red goal!", " soccer.goal.scored:Scorer scored!", " :"};
        // Three goals in turn, one per tick, on lines at x 0, 2 and 4.
        for (int i = 0; i < 3; i++) {
            line(2 * i, 20, i == 0 ? DyeColor.RED : DyeColor.WHITE);
            owned(2 * i, 20, i == 1 ? scorer : null);
            // Clearing fan's packets first means each comparison sees only that goal's titles.
            sent(fan).clear();
            tick(1);
            assertEquals("5/50/15" + want[i] + " soccer.goal.title:GOAL!", shown(fan));
        }
        // Only the owned ball credits a goal, so the scorer has one.
        assertEquals(1, goals(scorer));
    }

    @Test
    void specialGoalsCompleteTheirAdvancements() {
        floor();
        // Header: the ball drops onto a striker looking down, who heads it onto lines z 18..22.
        for (int x = 0; x < 9; x++) for (int z = 18; z <= 22; z++) line(x, z, DyeColor.WHITE);
        ServerPlayer header = player(4.5, 1, 15.5, 0, 30);
        // The ball has no owner; the header alone decides who scores.
        ball(4.5, 3.4, 15.5);
        tick(60);
        assertEquals(1, goals(header));
        assertTrue(done(header, "header_hero"));
        assertFalse(done(header, "bend_it") || done(header, "post_and_in"));

        // Curl: struck right of centre with a full meter onto lines z 20..24 (a fresh field).
        fill(20, 0, 0, 28, 0, 31, Blocks.f_50069_);
        for (int x = 20; x < 29; x++) for (int z = 20; z <= 24; z++) line(x, z, DyeColor.WHITE);
        ServerPlayer curler = player(22.5, 1, 3, 0, 0);
        SoccerBallEntity ball = ball(22.5, 1, 4.5);
        tick(10);
        // Aiming 0.18 off-centre puts spin on the kick, which makes the curl.
        lookAt(curler, ball, -0.18, 0);
        curler.m_5706_(ball);
        // Ticks until the first goal, at most 80.
        for (int i = 0; i < 80 && goals(curler) == 0; i++) tick(1);
        assertEquals(1, goals(curler));
        assertTrue(done(curler, "bend_it"));
        assertFalse(done(curler, "header_hero"));

        // Post and in: rolled into a post, the rebound rolls back onto lines z 8..9.
        fill(40, 0, 0, 48, 0, 31, Blocks.f_50069_);
        for (int x = 43; x <= 45; x++) for (int z = 8; z <= 9; z++) line(x, z, DyeColor.WHITE);
        BlockPos post = new BlockPos(44, 1, 14);
        set(44, 1, 14, ModBlocks.GOAL_FRAME.get().withConnections(level, post));
        ServerPlayer poster = player(41.5, 1, 2.5, 0, 0);
        // The ball starts at z 10.5, rolls at 0.7 toward the post at z 14 and must come back to
        // the lines at z 8 and 9 behind its start.
        owned(44, 10, poster).m_20334_(0, 0, 0.7);
        tick(60);
        assertEquals(1, goals(poster));
        assertTrue(done(poster, "post_and_in"));
        assertFalse(done(poster, "bend_it"));
    }

    @Test
    void threeGoalsWithin6000TicksMakeAHatTrick() {
        floor();
        line(2, 20, DyeColor.WHITE);
        line(6, 20, DyeColor.WHITE);
        ServerPlayer a = player(1.5, 1, 2.5, 0, 0), b = player(6.5, 1, 2.5, 0, 0);
        // Both score at ticks 1 and 11 (left lying on their lines, which keeps them from scoring again).
        for (int i = 0; i < 2; i++) {
            owned(2, 20, a);
            owned(6, 20, b);
            // Ten ticks after the first pair and one after the second, so the goals fall on ticks
            // 1 and 11.
            tick(i == 0 ? 10 : 1);
        }
        assertEquals(2, goals(a));
        assertFalse(done(a, "hat_trick"));
        // a's third comes 6000 ticks after its first, b's 6001: b's first has left the window.
        tick(5989);
        owned(2, 20, a);
        tick(1);
        owned(6, 20, b);
        tick(1);
        // b has three goals, but its first has left the window, so no hat trick yet.
        assertEquals(3, goals(b));
        assertTrue(done(a, "hat_trick"));
        assertFalse(done(b, "hat_trick"));
        owned(6, 20, b);
        // b's goals on ticks 11, 6002 and 6003 now fall within 6000 ticks.
        tick(1);
        assertTrue(done(b, "hat_trick"));
    }

    @Test
    void aBallStoppedByTheNetDoesNotScore() {
        floor();
        ServerPlayer striker = player(1.5, 1, 2.5, 0, 0);
        // Two lanes: the left one has a net two high in front of its line, the right one none.
        line(2, 20, DyeColor.WHITE);
        line(6, 20, DyeColor.WHITE);
        set(2, 1, 19, ModBlocks.GOAL_NET.get().m_49966_());
        set(2, 2, 19, ModBlocks.GOAL_NET.get().m_49966_());
        ServerPlayer open = player(6.5, 1, 2.5, 0, 0);
        // Both balls roll at 0.8 from z 12.5 toward lines at z 20; the left one meets the net at z
        // 19 first.
        owned(2, 12, striker).m_20334_(0, 0, 0.8);
        owned(6, 12, open).m_20334_(0, 0, 0.8);
        tick(40);
        assertEquals(0, goals(striker));
        assertEquals(1, goals(open));
    }

    @Test
    void scoredBallReturnsToTheKickoffSpotEvenAfterSaveAndLoad() {
        floor();
        line(4, 20, DyeColor.WHITE);
        line(6, 20, DyeColor.WHITE);
        set(4, 1, 4, ModBlocks.KICKOFF_SPOT.get().m_49966_());
        // The spot's centre, 1/16 above its block's base.
        Vec3 spot = new Vec3(4.5, 1.0625, 4.5);
        ServerPlayer scorer = player(1.5, 1, 18.5, 0, 0), saver = player(7.5, 1, 18.5, 0, 0);
        SoccerBallEntity ball = owned(4, 20, scorer), saved = owned(6, 20, saver);
        // Both balls score on the first tick.
        tick(10);
        assertEquals(1, goals(saver));
        // Saved nine ticks after the goal, loaded into a fresh entity and added back.
        CompoundTag tag = saved.m_20240_(new CompoundTag());
        // Without its UUID, the loaded entity doesn't take the id of the one it was saved from.
        tag.m_128473_("UUID");
        saved.m_146870_();
        SoccerBallEntity loaded = ModEntities.SOCCER_BALL.get().m_20615_(level);
        loaded.m_20258_(tag);
        level.m_7967_(loaded);
        tick(50);
        // 60 ticks after the goal tick the scored ball is still on its line.
        assertTrue(ball.m_20182_().m_82554_(new Vec3(4.5, 1.0625, 20.5)) < 0.1, ball.m_20182_().toString());
        tick(1);
        // On the next tick both balls are at the spot and still, the loaded one too, so its
        // countdown came through the save.
        for (SoccerBallEntity b : new SoccerBallEntity[] {ball, loaded}) {
            assertTrue(b.m_20182_().m_82554_(spot) < 0.6, b.m_20182_().toString());
            assertEquals(Vec3.f_82478_, b.m_20184_());
        }
        tick(20);
        assertTrue(loaded.m_20182_().m_82554_(spot) < 0.6, loaded.m_20182_().toString());
        assertEquals(1, goals(scorer));
        // The return to the spot counts no further goals.
        assertEquals(1, goals(saver));
    }

    @Test
    void withoutASpotTheBallStaysAndScoresAgainOnlyAfterLeaving() {
        floor();
        line(4, 10, DyeColor.WHITE);
        // A spot 65 blocks off is out of reach.
        set(4, 1, 75, Blocks.f_50069_.m_49966_());
        set(4, 2, 75, ModBlocks.KICKOFF_SPOT.get().m_49966_());
        ServerPlayer striker = player(2.5, 1, 3.5, 0, 0);
        SoccerBallEntity ball = owned(4, 10, striker);
        Vec3 at = ball.m_20182_();
        // With no spot in reach, the ball stays within 0.3 of where it scored for 80 ticks.
        tick(80);
        assertTrue(ball.m_20182_().m_82554_(at) < 0.3, ball.m_20182_().toString());
        assertEquals(1, goals(striker));
        ball.m_20334_(0, 0, -0.2);
        tick(20);
        // Rolled back off the line to below z 9.5; leaving scores nothing.
        assertTrue(ball.m_20189_() < 9.5, ball.m_20182_().toString());
        assertEquals(1, goals(striker));
        ball.m_20334_(0, 0, 0.4);
        tick(20);
        // Rolled onto the line again at 0.4 after leaving it, the ball scores a second time.
        assertEquals(2, goals(striker));
    }

    @Test
    void dyePaintsGoalLinesThatNeedSupport() {
        floor();
        line(4, 10, DyeColor.WHITE);
        BlockPos at = new BlockPos(4, 1, 10);
        ServerPlayer p = player(4.5, 1, 8.5, 0, 30);
        ItemStack blue = new ItemStack(DyeItem.m_41082_(DyeColor.BLUE), 2);
        p.m_21008_(InteractionHand.MAIN_HAND, blue);
        GoalLineBlock block = ModBlocks.GOAL_LINE.get();
        assertEquals(InteractionResult.CONSUME, block.m_6227_(level.m_8055_(at), level, at, p, InteractionHand.MAIN_HAND, hit(at)));
        assertEquals(DyeColor.BLUE, level.m_8055_(at).m_61143_(GoalLineBlock.COLOR));
        // The first use recolours the line and uses one dye, leaving 1 of 2.
        assertEquals(1, blue.m_41613_());
        // Dye of the line's current colour passes and uses nothing.
        assertEquals(InteractionResult.PASS, block.m_6227_(level.m_8055_(at), level, at, p, InteractionHand.MAIN_HAND, hit(at)));
        assertEquals(1, blue.m_41613_());
        // Creative keeps the dye.
        p.m_150110_().f_35937_ = true;
        ItemStack red = new ItemStack(DyeItem.m_41082_(DyeColor.RED));
        p.m_21008_(InteractionHand.MAIN_HAND, red);
        block.m_6227_(level.m_8055_(at), level, at, p, InteractionHand.MAIN_HAND, hit(at));
        assertEquals(DyeColor.RED, level.m_8055_(at).m_61143_(GoalLineBlock.COLOR));
        assertEquals(1, red.m_41613_());
        // Losing the support removes the line; it can't be placed on air, only on the floor.
        set(4, 0, 10, Blocks.f_50016_.m_49966_());
        assertTrue(level.m_8055_(at).m_60795_());
        p.m_150110_().f_35937_ = false;
        ItemStack lines = new ItemStack(ModItems.GOAL_LINE.get(), 4);
        // A goal line can't be placed at y 6, with only air below.
        assertEquals(InteractionResult.FAIL, use(p, lines, new BlockPos(4, 6, 20)));
        assertTrue(level.m_8055_(new BlockPos(4, 6, 20)).m_60795_());
        assertEquals(InteractionResult.CONSUME, use(p, lines, new BlockPos(4, 1, 20)));
        assertTrue(level.m_8055_(new BlockPos(4, 1, 20)).m_60713_(ModBlocks.GOAL_LINE.get()));
        // A placement on the floor uses one of the four lines.
        assertEquals(3, lines.m_41613_());
    }

    @Test
    void goalFramesJoinIntoPostsAndCrossbar() {
        floor();
        ServerPlayer p = player(4.5, 1, 8.5, 0, 0);
        ItemStack frames = new ItemStack(ModItems.GOAL_FRAME.get(), 64);
        set(1, 1, 12, Blocks.f_50069_.m_49966_());
        // Nine frames: a post at x 2 from y 1 to 3, a crossbar at y 3 from x 2 to 6, and a post at
        // x 6 back down to y 1.
        for (int[] xy : new int[][] {{2, 1}, {2, 2}, {2, 3}, {3, 3}, {4, 3}, {5, 3}, {6, 3}, {6, 2}, {6, 1}})
            use(p, frames, new BlockPos(xy[0], xy[1], 12));
        assertArms(2, 1, Direction.UP, Direction.DOWN);
        assertArms(2, 3, Direction.DOWN, Direction.EAST);
        assertArms(4, 3, Direction.EAST, Direction.WEST);
        assertArms(6, 3, Direction.DOWN, Direction.WEST);
        assertArms(6, 2, Direction.UP, Direction.DOWN);
        level.m_46961_(new BlockPos(4, 3, 12), false);
        // Breaking the middle of the crossbar leaves each neighbour with only its outward arm.
        assertArms(3, 3, Direction.WEST);
        assertArms(5, 3, Direction.EAST);
    }

    void assertArms(int x, int y, Direction... arms) {
        BlockState s = level.m_8055_(new BlockPos(x, y, 12));
        assertTrue(s.m_60713_(ModBlocks.GOAL_FRAME.get()), s.toString());
        for (Direction d : Direction.values())
            assertEquals(java.util.List.of(arms).contains(d), s.m_61143_(PipeBlock.f_55154_.get(d)), x + "," + y + " " + d);
    }

    @Test
    void spotNeedsSupportRackAndTrophyFaceThePlacer() {
        floor();
        ServerPlayer p = player(4.5, 1, 8.5, 90, 0);
        // A kickoff spot can't be placed at y 5 without support.
        assertEquals(InteractionResult.FAIL, use(p, new ItemStack(ModItems.KICKOFF_SPOT.get()), new BlockPos(4, 5, 4)));
        assertTrue(level.m_8055_(new BlockPos(4, 5, 4)).m_60795_());
        set(4, 1, 4, ModBlocks.KICKOFF_SPOT.get().m_49966_());
        // The placed spot's m_60812_ shape is empty.
        assertTrue(level.m_8055_(new BlockPos(4, 1, 4)).m_60812_(level, new BlockPos(4, 1, 4)).m_83281_());
        set(4, 0, 4, Blocks.f_50016_.m_49966_());
        assertTrue(level.m_8055_(new BlockPos(4, 1, 4)).m_60795_());
        // Facing west (yaw 90) the trophy faces east; facing south (yaw 0) the rack faces north.
        use(p, new ItemStack(ModItems.TROPHY.get()), new BlockPos(2, 1, 2));
        p.m_146922_(0);
        use(p, new ItemStack(ModItems.KIT_RACK.get()), new BlockPos(6, 1, 2));
        // Each block faces the way opposite to the placer's look.
        assertEquals(Direction.EAST, level.m_8055_(new BlockPos(2, 1, 2)).m_61143_(HorizontalDirectionalBlock.f_54117_));
        assertEquals(Direction.NORTH, level.m_8055_(new BlockPos(6, 1, 2)).m_61143_(HorizontalDirectionalBlock.f_54117_));
    }

    @Test
    void colourGoldenAndItemSurviveSaveAndLoad() {
        SoccerBallEntity plain = ball(1, 1, 1), red = ball(2, 1, 1), golden = ball(3, 1, 1);
        red.setColor(SoccerBallEntity.colorOf(DyeColor.RED));
        golden.setGolden(true);
        ItemStack[] items = {new ItemStack(ModItems.SOCCER_BALL.get()), SoccerBallItem.dyed(DyeColor.RED), new ItemStack(ModItems.GOLDEN_SOCCER_BALL.get())};
        SoccerBallEntity[] balls = {plain, red, golden};
        for (int i = 0; i < 3; i++) {
            SoccerBallEntity copy = ModEntities.SOCCER_BALL.get().m_20615_(level);
            // Loaded into a fresh entity that is never added to the world.
            copy.m_20258_(balls[i].m_20240_(new CompoundTag()));
            assertEquals(balls[i].getColor(), copy.getColor());
            assertEquals(i == 2, copy.isGolden());
            ItemStack item = copy.m_142340_();
            // The stack from m_142340_ must match the expected item and its tag.
            assertTrue(ItemStack.m_150942_(items[i], item), item.toString());
        }
        // An undyed ball's stack carries no tag.
        assertNull(plain.m_142340_().m_41783_());
    }
}

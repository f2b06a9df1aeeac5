/*
 * Plays out ball handling in a test world: players walk into balls, balls fall on heads, keepers
 * catch, hold, throw and punt, and boots change running and kicking. Each test places balls,
 * players and armour stands on the stone floor, then advances ticks or calls entity and item
 * methods directly, and checks velocities, holders, stats and advancements against numbers derived
 * from Config values. Where several entities act in one tick, the order in which they are added
 * decides who pushes a ball last, so the setup order in these tests is part of what they check.
 */
package talrivan.soccer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.item.CleatsItem;
import talrivan.soccer.item.KeeperGlovesItem;
import talrivan.soccer.registry.ModEnchantments;
import talrivan.soccer.registry.ModItems;
import talrivan.soccer.registry.ModStats;

import java.util.List;

import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 7, 8, 9 and 16: dribbles and body blocks, headers, keeper gloves, cleats and boot enchantments. */
class GearTest extends TestWorld {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    @BeforeEach
    void floor() {
        // The floor's top is y 1, where balls, players and stands are placed.
        fill(0, 0, 0, 16, 0, 16, Blocks.f_50069_);
    }

    private ArmorStand stand(double x, double z) {
        // A fresh armour stand on the floor at yaw 0 serves as a standing body.
        ArmorStand stand = EntityType.f_20529_.m_20615_(level);
        stand.m_7678_(x, 1, z, 0, 0);
        level.m_7967_(stand);
        return stand;
    }

    @Test
    void walkingIntoTheBallDribblesItAndStandingBodiesBlockIt() {
        // Expected dribble speed from one tick's walk of 0.2; a strength of 1.0 would give 0.22.
        double dribble = 0.2 * Config.DRIBBLE_STRENGTH.get() + 0.02;
        // The balls come before the walkers, so each walker's push is the last word on its ball in a tick.
        SoccerBallEntity ahead = ball(2.5, 1, 4.5), offCentre = ball(5.8, 1, 4.5), aside = ball(8.9, 1, 4.5);
        ServerPlayer a = player(2.5, 1, 3.9, 0, 0), b = player(5.5, 1, 3.9, 0, 0), c = player(8.3, 1, 4.5, 0, 0);
        // One tick lets the new entities settle at their starting spots before the 0.2 moves
        // below.
        tick(1);
        // One tick's walk of 0.2: forward into the ball, forward past an off-centre ball, a side-step to +x.
        a.m_6034_(2.5, 1, 4.1);
        b.m_6034_(5.5, 1, 4.1);
        c.m_6034_(8.5, 1, 4.5);
        // Standing legs (added before their ball, so they push it first) meet a ball rolling at 0.5.
        stand(11.5, 4.9);
        SoccerBallEntity legs = ball(11.5, 1, 4.5);
        legs.m_20334_(0, 0, 0.5);
        tick(1);
        near(new Vec3(0, 0, dribble), ahead.m_20184_());
        // The off-centre ball, 0.3 to the side of its walker, still moves straight ahead with no x
        // part.
        near(new Vec3(0, 0, dribble), offCentre.m_20184_());
        near(new Vec3(dribble, 0, 0), aside.m_20184_());
        double back = legs.m_20184_().f_82481_;
        // The rebound must reverse and lose speed: below zero but slower than 0.3 from the
        // incoming 0.5.
        assertTrue(back < 0 && back > -0.3, "legs rebound: " + back);
        System.out.printf("dribble %s, off-centre %s, side-step %s, off the legs %.4f%n",
                ahead.m_20184_(), offCentre.m_20184_(), aside.m_20184_(), back);

        // A shot at 0.9 at a standing body bounces back instead of passing through.
        ArmorStand defender = stand(14.5, 12.5);
        SoccerBallEntity shot = ball(14.5, 1, 4.5);
        shot.m_20334_(0, 0, 0.9);
        int t = 0;
        while (shot.m_20184_().f_82481_ >= 0 && t++ < 30) tick(1);
        assertTrue(shot.m_20184_().f_82481_ < -0.05, "bounced: " + shot.m_20184_());
        System.out.printf("shot off the body after %d ticks: %s%n", t, shot.m_20184_());
        tick(10);
        // The stand is at z 12.5, so the ball must end before z 12.0, still on the shooter's side.
        assertTrue(shot.m_20189_() < defender.m_20189_() - 0.5, "passed through to " + shot.m_20189_());
    }

    @Test
    void aBallDroppingOnAHeadIsHeadedWhereThePlayerLooks() {
        // Yaw 0 for all three players, so every header should go toward +z.
        float[] pitches = {-30, 0, 30}; // up, ahead, down
        ServerPlayer[] players = new ServerPlayer[3];
        SoccerBallEntity[] balls = new SoccerBallEntity[3];
        Vec3[] headed = new Vec3[3];
        for (int i = 0; i < 3; i++) {
            players[i] = player(1.5 + 3 * i, 1, 10.5, 0, pitches[i]);
            // Each ball starts 2.4 above its player's feet and falls straight down onto the head.
            balls[i] = ball(1.5 + 3 * i, 3.4, 10.5);
        }
        for (int t = 0; t < 40; t++) {
            tick(1);
            // Keeps the velocity of the first tick in which balls[i].m_19749_() returns
            // players[i]; later ticks don't overwrite it.
            for (int i = 0; i < 3; i++) if (headed[i] == null && balls[i].m_19749_() == players[i]) headed[i] = balls[i].m_20184_();
        }
        for (int i = 0; i < 3; i++) {
            assertNotNull(headed[i], "headed " + i);
            // A header must go forward faster than 0.3 and stay in the player's vertical plane,
            // with no x part.
            assertTrue(headed[i].f_82481_ > 0.3 && Math.abs(headed[i].f_82479_) < 1e-6, "forward: " + headed[i]);
            assertEquals(1, stat(players[i], ModStats.HEADERS));
            System.out.printf("header at pitch %.0f: %s, %.1f degrees%n", pitches[i], headed[i],
                    Math.toDegrees(Math.atan2(headed[i].f_82480_, headed[i].f_82481_)));
        }
        // A vertical part of more than 0.6 of the forward part means an angle above about 31
        // degrees.
        assertTrue(headed[0].f_82480_ > 0.25 && headed[0].f_82480_ > 0.6 * headed[0].f_82481_, "loops high");
        // Below half the forward part means under about 26.6 degrees, but still upward.
        assertTrue(headed[1].f_82480_ > 0 && headed[1].f_82480_ < 0.5 * headed[1].f_82481_, "nods up");
        assertTrue(headed[2].f_82480_ < -0.05, "heads it down");
    }

    @Test
    void glovesInEitherHandCatchAndNobodyElseTakesTheHeldBall() {
        // Two separate stacks, so each glove's damage is counted on its own.
        ItemStack offGloves = new ItemStack(ModItems.KEEPER_GLOVES.get()), mainGloves = new ItemStack(ModItems.KEEPER_GLOVES.get());
        ServerPlayer keeper = player(4.5, 1, 12.5, 180, 0), other = player(10.5, 1, 12.5, 180, 0);
        keeper.m_21008_(InteractionHand.OFF_HAND, offGloves);
        other.m_21008_(MAIN, mainGloves);
        // A shot at 0.6 caught with gloves in the off hand is a save; a slow roll caught in the main hand is not.
        SoccerBallEntity shot = ball(4.5, 1.6, 10.5), roll = ball(10.5, 1, 11.5);
        shot.m_20334_(0, 0, 0.6);
        roll.m_20334_(0, 0, 0.1);
        // Both catches pass MAIN, yet the keeper's gloves sit in the off hand, so gloves count in
        // either hand.
        shot.m_6096_(keeper, MAIN);
        roll.m_6096_(other, MAIN);
        assertSame(keeper, shot.getHolder());
        assertSame(other, roll.getHolder());
        assertEquals(1, offGloves.m_41773_());
        // One catch each leaves m_41773_ at 1 on both stacks, whichever hand held them.
        assertEquals(1, mainGloves.m_41773_());
        assertEquals(1, stat(keeper, ModStats.SAVES));
        assertTrue(done(keeper, "safe_hands"));
        // The slow roll at 0.1 is held but is not a save, unlike the shot at 0.6.
        assertEquals(0, stat(other, ModStats.SAVES));
        assertFalse(done(other, "safe_hands"));

        // The held ball follows the keeper: 0.6 ahead, centred at 0.45 of its height.
        keeper.m_6034_(6.5, 1, 12.5);
        tick(1);
        // The keeper faces -z at yaw 180, so 0.6 ahead of z 12.5 is z 11.9; the height works out
        // to 1 + 0.81 - 0.25 = 1.56.
        near(new Vec3(6.5, 1 + 1.8 * 0.45 - 0.25, 11.9), shot.m_20182_());
        near(Vec3.f_82478_, shot.m_20184_());

        // Another player can't trap it, pick it up or kick it.
        ServerPlayer striker = player(6.5, 1, 10.5, 0, 0);
        tick(5);
        assertEquals(InteractionResult.FAIL, shot.m_6096_(striker, MAIN));
        // The second attempt is made after m_20260_(true), and the flag is cleared again before
        // the kick.
        striker.m_20260_(true);
        assertEquals(InteractionResult.FAIL, shot.m_6096_(striker, MAIN));
        striker.m_20260_(false);
        striker.m_5706_(shot);
        assertSame(keeper, shot.getHolder());
        assertFalse(shot.m_213877_());
        // The ball also doesn't end up in the striker's inventory.
        assertFalse(striker.m_150109_().m_36063_(new ItemStack(ModItems.SOCCER_BALL.get())));
        assertEquals(0, stat(striker, ModStats.KICKS));
        near(Vec3.f_82478_, shot.m_20184_());
    }

    @Test
    void keeperThrowsPuntsAndLetsGoAtTheHoldLimitOrWithoutGloves() {
        // Yaw 30 and pitch -20, the keeper looking 20 degrees up.
        ServerPlayer keeper = player(4.5, 1, 4.5, 30, -20);
        keeper.m_21008_(MAIN, new ItemStack(ModItems.KEEPER_GLOVES.get()));
        KeeperGlovesItem gloves = ModItems.KEEPER_GLOVES.get();
        SoccerBallEntity ball = ball(4.5, 1, 6);
        ball.m_6096_(keeper, MAIN);
        // Using the gloves throws it where the keeper looks, up 20 degrees.
        gloves.m_7203_(level, keeper, MAIN);
        assertNull(ball.getHolder());
        // Expected throw: the look vector scaled by 0.65, plus 0.1 upward.
        near(keeper.m_20252_(1).m_82490_(0.65).m_82520_(0, 0.1, 0), ball.m_20184_());
        System.out.println("glove throw " + ball.m_20184_());

        // An attack at half charge punts it at 35 degrees, 1.15 x kickSpeed x 0.4, and counts a kick.
        ball.m_6096_(keeper, MAIN);
        keeper.m_36334_();
        // Two ticks after m_36334_ give what the comment calls half charge; 0.5 squared is 0.25,
        // so the factor is 0.2 + 0.8 x 0.25 = 0.4.
        tick(2);
        keeper.m_5706_(ball);
        Vec3 v = ball.m_20184_();
        assertNull(ball.getHolder());
        // With a kickSpeed of 0.8 this is 1.15 x 0.8 x 0.4 = 0.368.
        assertEquals(1.15 * Config.KICK_SPEED.get() * (0.2 + 0.8 * 0.25), v.m_82553_(), 1e-6);
        assertEquals(35, Math.toDegrees(Math.atan2(v.f_82480_, v.m_165924_())), 1e-6);
        // The horizontal direction follows yaw 30: the x share of horizontal speed is -sin 30 =
        // -0.5.
        assertEquals(-Math.sin(Math.toRadians(30)), v.f_82479_ / v.m_165924_(), 1e-6);
        assertEquals(1, stat(keeper, ModStats.KICKS));
        System.out.println("punt at charge 0.5 " + v + ", speed " + v.m_82553_());

        // At the hold limit the ball drops in front with the message on the action bar.
        ball.m_6096_(keeper, MAIN);
        int limit = Config.GLOVE_HOLD_SECONDS.get() * 20;
        // Still held one tick before the limit; released exactly on the limit tick.
        tick(limit - 1);
        assertSame(keeper, ball.getHolder());
        tick(1);
        assertNull(ball.getHolder());
        // The drop velocity is the unit vector from Vec3.m_82498_(0, 30) scaled by 0.15, plus 0.1
        // upward.
        near(Vec3.m_82498_(0, 30).m_82490_(0.15).m_82520_(0, 0.1, 0), ball.m_20184_());
        List<ClientboundSystemChatPacket> chat = sent(keeper).stream().filter(p -> p instanceof ClientboundSystemChatPacket)
                .map(p -> (ClientboundSystemChatPacket) p).toList();
        // Exactly one system chat packet is sent, and its f_240374_ flag is set.
        assertEquals(1, chat.size());
        assertTrue(chat.get(0).f_240374_());
        assertEquals("soccer.gloves.hold_limit", ((TranslatableContents) chat.get(0).f_237849_().m_214077_()).m_237508_());

        // Taking the gloves away lets go of it.
        ball.m_6096_(keeper, MAIN);
        tick(1);
        // Held after one tick, so the release below comes from the gloves leaving the hand.
        assertSame(keeper, ball.getHolder());
        keeper.m_21008_(MAIN, ItemStack.f_41583_);
        tick(1);
        assertNull(ball.getHolder());
        // Released without gloves, the ball just stops, with no throw or drop velocity.
        near(Vec3.f_82478_, ball.m_20184_());
    }

    @Test
    void cleatsAndBootEnchantmentsChangeRunningAndKicking() {
        CleatsItem item = ModItems.CLEATS.get();
        ItemStack cleats = new ItemStack(item);
        // Undyed cleats report 0x2B2B2B; dyeing them replaces it.
        assertEquals(0x2B2B2B, item.m_41121_(cleats));
        item.m_41115_(cleats, 0x3355FF);
        assertEquals(0x3355FF, item.m_41121_(cleats));

        // +5% movement speed (MULTIPLY_BASE) and 1 armour in the feet slot only.
        ServerPlayer runner = player(1.5, 1, 1.5, 0, 0);
        runner.m_21008_(MAIN, cleats);
        // In the main hand the cleats leave the base speed of 0.1 and no armour.
        assertEquals(0.1, runner.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(0, runner.m_21230_());
        runner.m_21008_(MAIN, ItemStack.f_41583_);
        runner.m_8061_(EquipmentSlot.FEET, cleats);
        // On the feet, 0.1 x 1.05 = 0.105.
        assertEquals(0.105, runner.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(1, runner.m_21230_());

        // Four full kicks: plain and Power Shot III cleats at the centre, plain and Curve III cleats off-centre.
        ItemStack power = new ItemStack(item), curve = new ItemStack(item);
        power.m_41663_(ModEnchantments.POWER_SHOT.get(), 3);
        curve.m_41663_(ModEnchantments.CURVE.get(), 3);
        ItemStack[] boots = {ItemStack.f_41583_, power, ItemStack.f_41583_, curve};
        SoccerBallEntity[] balls = new SoccerBallEntity[4];
        ServerPlayer[] kickers = new ServerPlayer[4];
        for (int i = 0; i < 4; i++) {
            balls[i] = ball(3.5 + 3 * i, 1, 8.5);
            kickers[i] = player(0, 1, 0, 0, 0);
            kickers[i].m_8061_(EquipmentSlot.FEET, boots[i]);
            // Offset 0 for the first two kickers aims at the ball's centre; -0.2 for the last two
            // aims off-centre.
            lookAt(kickers[i], balls[i], i < 2 ? 0 : -0.2, 0);
        }
        // Five ticks pass, then all four kicks are made in the same tick.
        tick(5);
        for (int i = 0; i < 4; i++) kickers[i].m_5706_(balls[i]);
        double plain = balls[0].m_20184_().m_82553_(), boosted = balls[1].m_20184_().m_82553_();
        float spin = balls[2].getSpin(), curled = balls[3].getSpin();
        System.out.printf("kick %.4f, Power Shot III cleats %.4f (x%.4f); spin %.4f, Curve III %.4f (x%.4f)%n",
                plain, boosted, boosted / plain, spin, curled, curled / spin);
        assertEquals(Config.KICK_SPEED.get(), plain, 1e-6);
        // Power Shot III multiplies full-kick speed by exactly 1.364.
        assertEquals(1.364, boosted / plain, 1e-6);
        assertTrue(Math.abs(spin) > 0.5, "off-centre spin " + spin);
        // Curve III multiplies the off-centre spin by 1.75.
        assertEquals(1.75, curled / spin, 1e-5);

        // Costs 5 + 9 per level above the first, each a 15-wide window; max levels 3, 2, 3; only Curve is treasure.
        var enchantments = List.of(ModEnchantments.POWER_SHOT.get(), ModEnchantments.FIRST_TOUCH.get(), ModEnchantments.CURVE.get());
        int[] max = {3, 2, 3};
        for (int i = 0; i < 3; i++) {
            var e = enchantments.get(i);
            assertEquals(max[i], e.m_6586_());
            assertEquals(i == 2, e.m_6591_());
            assertEquals(5, e.m_6183_(1));
            assertEquals(23, e.m_6183_(3));
            // Level 3 minimum cost is 5 + 9 x 2 = 23, and the 15-wide window makes its maximum 38.
            assertEquals(38, e.m_6175_(3));
        }
    }
}

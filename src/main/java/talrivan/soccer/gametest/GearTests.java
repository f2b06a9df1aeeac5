/*
 * Game tests for the soccer gear. Each test builds a stone floor in the shared arena template,
 * spawns players, balls, villagers or armor stands, and drives them through direct method calls.
 * It then asserts on the results, often in callbacks scheduled a few ticks later. Kick, spin and
 * trap measurements go through three helpers that each spawn a fresh ball in its own lane and read
 * it right after one interaction. The trade tests share sells and isBook to judge whether an offer
 * fits a Footballer level.
 */
package talrivan.soccer.gametest;

import talrivan.soccer.Config;
import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.registry.ModBlocks;
import talrivan.soccer.registry.ModEnchantments;
import talrivan.soccer.registry.ModEntities;
import talrivan.soccer.registry.ModItems;
import talrivan.soccer.registry.ModStats;
import talrivan.soccer.registry.ModVillagers;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * Boots enchantments, Keeper Gloves, villager trades and the data files.
 */
@GameTestHolder("soccer")
@PrefixGameTestTemplate(false)
public class GearTests {
    /**
     * Template name used by every test here; coordinates below are relative to this structure.
     */
    private static final String ARENA = "arena";
    /**
     * Height of the top face of the stone layer that floor() places at y = 1, so entities spawned
     * at this y stand on it.
     */
    private static final double FLOOR_TOP = 2.0;

    @GameTest(template = ARENA, timeoutTicks = 20)
    public static void bootsChangeHowYouKick(GameTestHelper helper) {
        // Players stand in two lanes at x = 1.5 and x = 6.5, and each measurement gets fresh balls
        // at z = 4.5, 12.5 and 20.5, all inside the 9 by 32 floor. Separate balls keep the kicks
        // from interfering with each other.
        floor(helper);
        ServerPlayer plain = TestPlayers.create(helper, new Vec3(1.5, FLOOR_TOP, 1.5), 0, 0);
        ServerPlayer kitted = TestPlayers.create(helper, new Vec3(6.5, FLOOR_TOP, 1.5), 0, 0);
        kitted.setItemSlot(EquipmentSlot.FEET, boots(ModEnchantments.POWER_SHOT.get(), 3,
                ModEnchantments.CURVE.get(), 3, ModEnchantments.FIRST_TOUCH.get(), 2));

        // Both kicks use full charge and dead-centre aim, so only the boots differ between them.
        double plainKick = kickSpeed(helper, plain, 1.5, 4.5, 0);
        double kittedKick = kickSpeed(helper, kitted, 6.5, 4.5, 0);
        // Taking a ratio cancels the configured base kick speed, so the check holds whatever that
        // setting is.
        double ratio = kittedKick / plainKick;
        helper.assertTrue(Math.abs(ratio - 1.364) < 0.02,
                "cleats with Power Shot III should kick 36% harder, got x" + ratio);

        // The kitted player wears all three enchantments at once, but each measurement exercises
        // one effect: straight kick speed, off-centre spin, then trapping.
        float plainSpin = edgeKickSpin(helper, plain, 1.5, 12.5);
        float kittedSpin = edgeKickSpin(helper, kitted, 6.5, 12.5);
        // The plain spin must be positive, or the ratio would be meaningless or divide by zero.
        helper.assertTrue(plainSpin > 0.0f && Math.abs(kittedSpin / plainSpin - 1.75) < 0.02,
                "Curve III should bend 75% more, spins " + plainSpin + " vs " + kittedSpin);

        double plainTrap = trapSpeed(helper, plain, 1.5, 20.5);
        double kittedTrap = trapSpeed(helper, kitted, 6.5, 20.5);
        // Trapping is checked as a loose bound rather than an exact ratio: the kitted ball must
        // keep under 30% of the plain ball's speed.
        helper.assertTrue(kittedTrap < plainTrap * 0.3,
                "First Touch II should kill the ball's pace: " + kittedTrap + " vs " + plainTrap);

        // Players are discarded by hand before success so they do not linger in the level.
        plain.discard();
        kitted.discard();
        helper.succeed();
    }

    @GameTest(template = ARENA, timeoutTicks = 200)
    public static void goalkeeperCatchesHoldsAndThrows(GameTestHelper helper) {
        floor(helper);
        // A yaw of 180 faces the keeper toward negative z, toward the striker at z = 9.0 and up
        // the pitch.
        ServerPlayer keeper = TestPlayers.create(helper, new Vec3(4.5, FLOOR_TOP, 12.5), 180, 0);
        keeper.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.KEEPER_GLOVES.get()));
        ServerPlayer striker = TestPlayers.create(helper, new Vec3(4.5, FLOOR_TOP, 9.0), 0, 0);

        SoccerBallEntity ball = helper.spawn(ModEntities.SOCCER_BALL.get(), new Vec3(4.5, FLOOR_TOP + 0.6, 10.5));
        // The ball starts at z = 10.5 moving +z at 0.6 per tick, toward the keeper at z = 12.5, so
        // it is a shot and not a roll.
        ball.setDeltaMovement(0, 0, 0.6); // heading for the keeper's face
        ball.interact(keeper, InteractionHand.MAIN_HAND);

        helper.assertTrue(ball.getHolder() == keeper, "right-clicking with gloves should catch the ball");
        // Compare the slow-roll test below, where the same catch at 0.1 per tick must count no
        // save.
        helper.assertTrue(BallPhysicsTests.statValue(keeper, ModStats.SAVES) == 1, "catching a shot should count as a save");

        // By tick 5 a held ball should sit within 1.2 blocks of the keeper with squared speed
        // under 1e-6, i.e. effectively still.
        helper.runAfterDelay(5, () -> {
            helper.assertTrue(ball.distanceTo(keeper) < 1.2 && ball.getDeltaMovement().lengthSqr() < 1.0e-6,
                    "the ball should sit in the keeper's hands");
        });

        // Runs a tick after the resting check so the ball is known to be held before the striker
        // tries to take it.
        helper.runAfterDelay(6, () -> {
            // Another player's kick must not take it out of the keeper's hands.
            ball.skipAttackInteraction(striker);
            helper.assertTrue(ball.getHolder() == keeper, "nobody else can kick the ball out of the keeper's hands");

            // Right-click with the gloves throws it where the keeper looks: up the pitch.
            ModItems.KEEPER_GLOVES.get().use(helper.getLevel(), keeper, InteractionHand.MAIN_HAND);
            // The throw must leave the holder empty and send the ball toward negative z faster
            // than 0.4 per tick, matching the keeper's yaw of 180.
            helper.assertTrue(ball.getHolder() == null && ball.getDeltaMovement().z < -0.4,
                    "right-click should throw it where the keeper looks: " + ball.getDeltaMovement());
        });

        // The keeper must let go by itself once the hold limit runs out.
        int limitTicks = Config.GLOVE_HOLD_SECONDS.get() * 20;
        // The ball is placed one block up and one block in front of the keeper, then caught a
        // second time; this starts the hold timer that the later check waits out.
        helper.runAfterDelay(20, () -> {
            ball.setPos(keeper.getX(), keeper.getY() + 1.0, keeper.getZ() - 1.0);
            ball.interact(keeper, InteractionHand.MAIN_HAND);
            helper.assertTrue(ball.getHolder() == keeper, "the keeper should catch it again");
        });
        // The check runs 5 ticks after the limit expires. With the 200-tick timeout the hold
        // setting must be at most 8 seconds (20 + 160 + 5 = 185); at 9 seconds it would fall at
        // tick 205, after the timeout.
        helper.runAfterDelay(20 + limitTicks + 5, () -> {
            helper.assertTrue(ball.getHolder() == null, "the keeper must drop the ball after the hold limit");
            // Wear is read before the keeper is discarded, since the gloves live in the keeper's
            // hand.
            int wear = keeper.getMainHandItem().getDamageValue();
            keeper.discard();
            striker.discard();
            // Two catches happened (the shot and the re-catch), so a damage value of 2 means one
            // point per catch.
            helper.assertTrue(wear == 2, "each catch should wear the gloves by 1, worn " + wear);
            helper.succeed();
        });
    }

    @GameTest(template = ARENA, timeoutTicks = 60)
    public static void goldenBallBouncesHigher(GameTestHelper helper) {
        floor(helper);

        SoccerBallEntity normal = helper.spawn(ModEntities.SOCCER_BALL.get(), new Vec3(1.5, FLOOR_TOP + 4, 4.5));
        SoccerBallEntity golden = helper.spawn(ModEntities.SOCCER_BALL.get(), new Vec3(6.5, FLOOR_TOP + 4, 4.5));
        golden.setGolden(true);

        // Tracks the highest upward velocity each ball reaches; starting at 0 means the falling
        // phase, with negative y velocity, never counts.
        double[] best = {0, 0};
        // Both balls drop from 4 blocks above the floor, so any positive y velocity comes from a
        // bounce.
        helper.onEachTick(() -> {
            best[0] = Math.max(best[0], normal.getDeltaMovement().y);
            best[1] = Math.max(best[1], golden.getDeltaMovement().y);
        });
        helper.runAfterDelay(40, () -> {
            // The golden ball must beat the normal one by more than 10%, leaving some margin for
            // tick-to-tick noise.
            helper.assertTrue(best[1] > best[0] * 1.1,
                    "the Golden Ball should bounce higher: " + best[1] + " vs " + best[0]);
            // Converting the entity back to an item must keep the golden flag rather than yield a
            // plain ball.
            helper.assertTrue(golden.toItemStack().is(ModItems.GOLDEN_SOCCER_BALL.get()),
                    "picking it up should give back a Golden Ball");
            helper.succeed();
        });
    }

    @GameTest(template = ARENA, timeoutTicks = 20)
    public static void footballerSellsSoccerGear(GameTestHelper helper) {
        floor(helper);
        Villager villager = helper.spawn(EntityType.VILLAGER, new Vec3(4.5, FLOOR_TOP, 4.5));
        villager.setVillagerData(villager.getVillagerData()
                .setProfession(ModVillagers.FOOTBALLER.get()).setLevel(1));

        List<MerchantOffer> offers = villager.getOffers();
        // A level 1 villager generates its offers when getOffers is first called, so this sees the
        // novice trades.
        helper.assertTrue(offers.size() == 2, "a novice Footballer should have two trades, has " + offers.size());
        for (MerchantOffer offer : offers) {
            ItemStack result = offer.getResult();
            helper.assertTrue(result.is(Items.EMERALD) || result.is(ModItems.SOCCER_BALL.get()),
                    "unexpected novice trade: " + result);
        }
        villager.discard();
        helper.succeed();
    }

    @GameTest(template = ARENA, timeoutTicks = 20)
    public static void dataFilesLoad(GameTestHelper helper) {
        MinecraftServer server = helper.getLevel().getServer();

        // These are advancement ids; the recipes/ entries are advancement paths, not recipes, and
        // the real recipes are checked in the next loop.
        for (String name : List.of("root", "kickoff", "goal", "header_hero", "bend_it", "post_and_in",
                "hat_trick", "keepy_uppy", "keepy_uppy_master", "studs_up", "safe_hands",
                "transfer_window", "silverware", "recipes/soccer_ball", "recipes/trophy")) {
            // Every id lives in the soccer namespace via id().
            helper.assertTrue(server.getAdvancements().getAdvancement(id(name)) != null,
                    "advancement didn't load: " + name);
        }
        List<String> recipes = List.of("soccer_ball", "goal_frame", "goal_net", "goal_line", "kickoff_spot",
                "cleats", "keeper_gloves", "kit_rack", "trophy");
        for (String name : recipes) {
            helper.assertTrue(server.getRecipeManager().byKey(id(name)).isPresent(), "recipe didn't load: " + name);
        }
        for (String block : List.of("goal_frame", "goal_net", "goal_line", "kickoff_spot", "kit_rack", "trophy")) {
            // Compares against the shared LootTable.EMPTY instance, which the loot lookup returns
            // for an unknown id, so a missing file fails here.
            helper.assertTrue(server.getLootData().getLootTable(id("blocks/" + block)) != LootTable.EMPTY,
                    "loot table didn't load: " + block);
        }
        helper.succeed();
    }

    @GameTest(template = ARENA, timeoutTicks = 20)
    public static void keepersPuntWithGlovesInEitherHand(GameTestHelper helper) {
        floor(helper);
        ServerPlayer keeper = TestPlayers.create(helper, new Vec3(4.5, FLOOR_TOP, 12.5), 180, 0);
        // The gloves go in the off hand; the punt must not care which one they're in.
        keeper.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.KEEPER_GLOVES.get()));

        SoccerBallEntity ball = helper.spawn(ModEntities.SOCCER_BALL.get(), new Vec3(4.5, FLOOR_TOP + 0.6, 11.0));
        ball.setDeltaMovement(0, 0, 0.1); // a slow roll, not a shot
        // The gloves are only in the off hand, so this catch through the main hand proves the
        // catch looks in both hands.
        ball.interact(keeper, InteractionHand.MAIN_HAND);
        helper.assertTrue(ball.getHolder() == keeper, "gloves in the off hand should catch too");
        helper.assertTrue(keeper.getOffhandItem().getDamageValue() == 1, "the catch should wear the off-hand gloves");
        // At 0.1 per tick the ball counts as a roll, so the save counter must stay at 0 while the
        // catch still succeeds.
        helper.assertTrue(BallPhysicsTests.statValue(keeper, ModStats.SAVES) == 0, "catching a slow roll isn't a save");

        // Left-click punts it: a harder kick that counts as a kick.
        float charge = keeper.getAttackStrengthScale(0.5f);
        ball.skipAttackInteraction(keeper);
        Vec3 v = ball.getDeltaMovement();
        // The attack charge is read before the punt so the expected speed uses the same charge the
        // punt sees. The charge is squared: at full charge 1.0 the factor is 0.2 + 0.8 = 1.0,
        // giving 1.15 × kick speed; at 0.5 it is 0.2 + 0.2 = 0.4, giving 0.46 × kick speed.
        double expected = Config.KICK_SPEED.get() * 1.15 * (0.2 + 0.8 * charge * charge);
        // Loft is the angle above horizontal; 35 degrees means the vertical speed is about 0.70
        // times the horizontal speed.
        double loft = Math.toDegrees(Math.atan2(v.y, v.horizontalDistance()));
        // Stats are read before the keeper is discarded.
        int kicks = BallPhysicsTests.statValue(keeper, ModStats.KICKS);
        keeper.discard();
        helper.assertTrue(ball.getHolder() == null, "left-click should punt the ball out of the keeper's hands");
        // The speed must match to 1e-6, so the punt formula has to match this one exactly, not
        // just roughly.
        helper.assertTrue(Math.abs(v.length() - expected) < 1.0e-6,
                "a punt should go 15% harder than a kick: " + v.length() + " vs " + expected);
        // With yaw exactly 180 the punt should have no sideways x part and head toward negative z.
        helper.assertTrue(v.z < 0 && Math.abs(v.x) < 1.0e-6 && Math.abs(loft - 35.0) < 0.5,
                "a punt should go up the pitch where the keeper faces, 35 degrees up: " + v);
        helper.assertTrue(kicks == 1, "a punt counts as a kick, got " + kicks);
        helper.succeed();
    }

    @GameTest(template = ARENA, timeoutTicks = 40)
    public static void heldBallFollowsTheKeeperAndNobodyElseCanTakeIt(GameTestHelper helper) {
        floor(helper);
        ServerPlayer keeper = TestPlayers.create(helper, new Vec3(4.5, FLOOR_TOP, 12.5), 180, 0);
        keeper.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.KEEPER_GLOVES.get()));
        ServerPlayer striker = TestPlayers.create(helper, new Vec3(4.5, FLOOR_TOP, 10.0), 0, 0);

        SoccerBallEntity ball = helper.spawn(ModEntities.SOCCER_BALL.get(), new Vec3(4.5, FLOOR_TOP + 0.6, 11.0));
        ball.interact(keeper, InteractionHand.MAIN_HAND);
        helper.assertTrue(ball.getHolder() == keeper, "the keeper should catch the ball");

        // Not trapping, not picking up: the ball is the keeper's.
        helper.assertTrue(ball.interact(striker, InteractionHand.MAIN_HAND) == InteractionResult.FAIL,
                "nobody else can trap a held ball");
        // Sneaking is a separate interaction path; the ball must refuse it too and stay in the
        // level rather than be taken as an item.
        striker.setShiftKeyDown(true);
        helper.assertTrue(ball.interact(striker, InteractionHand.MAIN_HAND) == InteractionResult.FAIL && !ball.isRemoved(),
                "nobody else can pick up a held ball");

        // Moving the keeper moves the ball.
        helper.runAfterDelay(2, () -> keeper.moveTo(keeper.getX() + 2.0, keeper.getY(), keeper.getZ(),
                keeper.getYRot(), keeper.getXRot()));
        // Two ticks after the keeper moves 2 blocks along x, the ball must have followed to within
        // 1.2 blocks. Emptying the main hand then removes the gloves, since none are in the off
        // hand.
        helper.runAfterDelay(4, () -> {
            helper.assertTrue(ball.getHolder() == keeper && ball.distanceTo(keeper) < 1.2,
                    "the ball should move with the keeper, " + ball.distanceTo(keeper) + " away");
            keeper.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        });
        // Two ticks later the hold must have ended because the keeper no longer has gloves.
        helper.runAfterDelay(6, () -> {
            helper.assertTrue(ball.getHolder() == null, "without gloves on, the keeper should drop the ball");
            keeper.discard();
            striker.discard();
            helper.succeed();
        });
    }

    @GameTest(template = ARENA, timeoutTicks = 20)
    public static void cleatsMakeYouRunFaster(GameTestHelper helper) {
        floor(helper);
        ArmorStand inBoots = helper.spawn(EntityType.ARMOR_STAND, new Vec3(2.5, FLOOR_TOP, 4.5));
        ArmorStand inCleats = helper.spawn(EntityType.ARMOR_STAND, new Vec3(6.5, FLOOR_TOP, 4.5));
        inBoots.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.LEATHER_BOOTS));
        inCleats.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.CLEATS.get()));

        // Waits a few ticks so the equipment change has been applied to the attributes before they
        // are read.
        helper.runAfterDelay(3, () -> {
            double base = inCleats.getAttributeBaseValue(Attributes.MOVEMENT_SPEED);
            // Cleats must multiply base movement speed by exactly 1.05, checked to 1e-9; leather
            // boots on the other stand must leave it at base.
            helper.assertTrue(Math.abs(inCleats.getAttributeValue(Attributes.MOVEMENT_SPEED) - base * 1.05) < 1.0e-9,
                    "cleats should add 5% speed: " + inCleats.getAttributeValue(Attributes.MOVEMENT_SPEED) + " vs base " + base);
            helper.assertTrue(Math.abs(inBoots.getAttributeValue(Attributes.MOVEMENT_SPEED) - base) < 1.0e-9,
                    "plain boots don't make you faster");
            // The armor value checks that cleats keep one point of protection.
            helper.assertTrue(inCleats.getArmorValue() == 1,
                    "cleats give 1 armor like leather boots, got " + inCleats.getArmorValue());
            helper.succeed();
        });
    }

    @GameTest(template = ARENA, timeoutTicks = 20)
    public static void bootEnchantmentsComeFromTheRightPlaces(GameTestHelper helper) {
        // Cleats and diamond boots must both accept each soccer enchantment and a helmet must
        // refuse it; the table draws below use only the cleats.
        ItemStack cleats = new ItemStack(ModItems.CLEATS.get());
        ItemStack boots = new ItemStack(Items.DIAMOND_BOOTS);
        ItemStack helmet = new ItemStack(Items.IRON_HELMET);
        List<Enchantment> soccer = List.of(ModEnchantments.POWER_SHOT.get(), ModEnchantments.FIRST_TOUCH.get(), ModEnchantments.CURVE.get());
        for (Enchantment enchantment : soccer) {
            helper.assertTrue(enchantment.canEnchant(cleats) && enchantment.canEnchant(boots) && !enchantment.canEnchant(helmet),
                    enchantment.getDescriptionId() + " should go on any boots and nothing else");
        }
        helper.assertTrue(ModEnchantments.POWER_SHOT.get().getMaxLevel() == 3
                && ModEnchantments.FIRST_TOUCH.get().getMaxLevel() == 2
                && ModEnchantments.CURVE.get().getMaxLevel() == 3, "max levels should be Power Shot III, First Touch II, Curve III");
        helper.assertTrue(ModEnchantments.CURVE.get().isTreasureOnly()
                && !ModEnchantments.POWER_SHOT.get().isTreasureOnly()
                && !ModEnchantments.FIRST_TOUCH.get().isTreasureOnly(), "only Curve should be a treasure enchantment");

        // Curve must never come from the enchanting table.
        RandomSource random = RandomSource.create(1234);
        boolean powerShot = false;
        boolean firstTouch = false;
        boolean curve = false;
        // The fixed seed 1234 makes the 1000 draws repeat the same way on every run.
        for (int roll = 0; roll < 1000; roll++) {
            // Draws at enchanting power 30 with treasure enchantments not allowed, which is how
            // the table rolls.
            for (EnchantmentInstance result : EnchantmentHelper.selectEnchantment(random, cleats, 30, false)) {
                powerShot |= result.enchantment == ModEnchantments.POWER_SHOT.get();
                firstTouch |= result.enchantment == ModEnchantments.FIRST_TOUCH.get();
                curve |= result.enchantment == ModEnchantments.CURVE.get();
            }
        }
        helper.assertTrue(powerShot, "the enchanting table should sometimes give Power Shot");
        // If no draw produced First Touch, the test falls back to asking whether First Touch is on
        // the list of options at power 15, so it only needs to be reachable.
        helper.assertTrue(firstTouch || EnchantmentHelper.getAvailableEnchantmentResults(15, cleats, false).stream()
                .anyMatch(instance -> instance.enchantment == ModEnchantments.FIRST_TOUCH.get()),
                "the enchanting table should be able to give First Touch");
        // Curve is treasure-only, so it must never appear in any of the 1000 table draws.
        helper.assertTrue(!curve, "the enchanting table must never give Curve");
        helper.succeed();
    }

    @GameTest(template = ARENA, timeoutTicks = 20)
    public static void footballersTradeAtEveryLevel(GameTestHelper helper) {
        floor(helper);
        for (int level = 1; level <= 5; level++) {
            // Villagers stand at x = 0.5, 2.5 … 8.5, one per level, all on the 9-wide floor.
            Villager villager = helper.spawn(EntityType.VILLAGER, new Vec3(0.5 + 2 * (level - 1), FLOOR_TOP, 4.5));
            villager.setVillagerData(villager.getVillagerData()
                    .setProfession(ModVillagers.FOOTBALLER.get()).setLevel(level));
            List<MerchantOffer> offers = villager.getOffers();
            // Offers are captured first and the villager is discarded before any assertion can
            // fail, so no villager is left behind.
            villager.discard();

            helper.assertTrue(offers.size() == 2, "a level " + level + " Footballer should offer two trades, has " + offers.size());
            for (MerchantOffer offer : offers) {
                helper.assertTrue(sells(level, offer), "unexpected level " + level + " trade: "
                        + offer.getCostA() + " -> " + offer.getResult());
            }
            if (level == 4) {
                helper.assertTrue(offers.stream().anyMatch(trade -> isBook(trade.getResult(), ModEnchantments.POWER_SHOT.get()))
                        && offers.stream().anyMatch(trade -> isBook(trade.getResult(), ModEnchantments.FIRST_TOUCH.get())),
                        "experts sell Power Shot and First Touch books");
            }
            if (level == 5) {
                helper.assertTrue(offers.stream().anyMatch(trade -> isBook(trade.getResult(), ModEnchantments.CURVE.get())),
                        "masters sell Curve books");
                // The master's Golden Ball must cost a stack of exactly 32 in its first cost slot.
                helper.assertTrue(offers.stream().anyMatch(trade -> trade.getResult().is(ModItems.GOLDEN_SOCCER_BALL.get())
                        && trade.getCostA().getCount() == 32), "masters sell the Golden Ball for 32 emeralds");
            }
        }
        helper.succeed();
    }

    /** Whether the offer is one a Footballer of the given level may make. */
    private static boolean sells(int level, MerchantOffer offer) {
        // Only the result stack is judged; prices are not checked here.
        ItemStack result = offer.getResult();
        // && binds tighter than ||, so a level 2 offer passes for emeralds, cleats, or exactly 8
        // goal nets; a stack of 7 nets fails. Any level outside 1 to 5 matches nothing.
        return switch (level) {
            case 1 -> result.is(Items.EMERALD) || result.is(ModItems.SOCCER_BALL.get());
            case 2 -> result.is(Items.EMERALD) || result.is(ModItems.CLEATS.get())
                    || result.is(ModItems.GOAL_NET.get()) && result.getCount() == 8;
            case 3 -> result.is(Items.EMERALD) || result.is(ModItems.KEEPER_GLOVES.get())
                    || result.is(ModItems.GOAL_FRAME.get()) && result.getCount() == 12;
            case 4 -> isBook(result, ModEnchantments.POWER_SHOT.get())
                    || isBook(result, ModEnchantments.FIRST_TOUCH.get());
            case 5 -> isBook(result, ModEnchantments.CURVE.get())
                    || result.is(ModItems.GOLDEN_SOCCER_BALL.get());
            default -> false;
        };
    }

    private static boolean isBook(ItemStack stack, Enchantment enchantment) {
        // Passes for an enchanted book whose stored enchantments include the given one; extra
        // enchantments on the same book do not stop a match.
        return stack.is(Items.ENCHANTED_BOOK)
                && EnchantmentHelper.getEnchantments(stack).containsKey(enchantment);
    }

    /** An unemployed villager next to a Kit Rack takes the Footballer job by itself. */
    @GameTest(template = ARENA, timeoutTicks = 600)
    public static void villagersTakeTheKitRackJob(GameTestHelper helper) {
        floor(helper);
        // The Kit Rack stands at block (4, 2, 11), on the floor and next to the villager spawned
        // at z = 10.
        helper.setBlock(new BlockPos(4, 2, 11), ModBlocks.KIT_RACK.get());
        Villager villager = helper.spawn(EntityType.VILLAGER, new Vec3(4.5, FLOOR_TOP, 10.0));
        helper.assertTrue(villager.getVillagerData().getProfession() == VillagerProfession.NONE,
                "the villager should start out unemployed");

        // succeedWhen retries the check every tick until it passes or the 600-tick timeout runs
        // out; the discard is only reached once the villager has taken the job.
        helper.succeedWhen(() -> {
            helper.assertTrue(villager.getVillagerData().getProfession() == ModVillagers.FOOTBALLER.get(),
                    "a villager next to a Kit Rack should become a Footballer, is "
                            + villager.getVillagerData().getProfession());
            villager.discard();
        });
    }

    @GameTest(template = ARENA, timeoutTicks = 20)
    public static void wanderingTradersSellBallsAndCurveBooks(GameTestHelper helper) {
        floor(helper);
        WanderingTrader trader = helper.spawn(EntityType.WANDERING_TRADER, new Vec3(4.5, FLOOR_TOP, 4.5));
        // The fixed seed 7 makes each listing's random offer the same on every run.
        RandomSource random = RandomSource.create(7);

        boolean ball = false;
        // Pool 1 of the wandering trader trades is sampled once per listing; a listing may return
        // null, which is skipped.
        for (VillagerTrades.ItemListing listing : VillagerTrades.WANDERING_TRADER_TRADES.get(1)) {
            MerchantOffer offer = listing.getOffer(trader, random);
            ball |= offer != null && offer.getResult().is(ModItems.SOCCER_BALL.get());
        }
        boolean curve = false;
        // Pool 2 is checked the same way for a Curve book.
        for (VillagerTrades.ItemListing listing : VillagerTrades.WANDERING_TRADER_TRADES.get(2)) {
            MerchantOffer offer = listing.getOffer(trader, random);
            curve |= offer != null && isBook(offer.getResult(), ModEnchantments.CURVE.get());
        }
        trader.discard();
        helper.assertTrue(ball, "wandering traders should sometimes sell a soccer ball");
        helper.assertTrue(curve, "wandering traders should sometimes sell a Curve book");
        helper.succeed();
    }

    private static ResourceLocation id(String path) {
        // All mod resources are looked up in the soccer namespace.
        return new ResourceLocation("soccer", path);
    }

    /** Cleats carrying the given enchantment/level pairs. */
    private static ItemStack boots(Object... enchantmentsAndLevels) {
        ItemStack cleats = new ItemStack(ModItems.CLEATS.get());
        // Arguments come as enchantment/level pairs. An odd count throws on the missing level, and
        // a wrong type at either position throws a ClassCastException.
        for (int i = 0; i < enchantmentsAndLevels.length; i += 2) {
            cleats.enchant((Enchantment) enchantmentsAndLevels[i], (Integer) enchantmentsAndLevels[i + 1]);
        }
        return cleats;
    }

    private static double kickSpeed(GameTestHelper helper, ServerPlayer player, double x, double z, double aimRight) {
        // The ball sits on the floor at the given lane and row, and the player is aimed at it.
        SoccerBallEntity ball = helper.spawn(ModEntities.SOCCER_BALL.get(), new Vec3(x, FLOOR_TOP, z));
        BallPhysicsTests.lookAt(player, ball, aimRight, 0);
        // A charge of 1.0 is a full-strength kick; the returned length is the ball's speed right
        // after the kick.
        ball.kick(player, 1.0f);
        return ball.getDeltaMovement().length();
    }

    private static float edgeKickSpin(GameTestHelper helper, ServerPlayer player, double x, double z) {
        SoccerBallEntity ball = helper.spawn(ModEntities.SOCCER_BALL.get(), new Vec3(x, FLOOR_TOP, z));
        // The sideways aim of -0.25 makes this an off-centre kick, which is what produces the spin
        // the test compares.
        BallPhysicsTests.lookAt(player, ball, -0.25, 0);
        ball.kick(player, 1.0f);
        return ball.getSpin();
    }

    private static double trapSpeed(GameTestHelper helper, ServerPlayer player, double x, double z) {
        SoccerBallEntity ball = helper.spawn(ModEntities.SOCCER_BALL.get(), new Vec3(x, FLOOR_TOP, z));
        BallPhysicsTests.lookAt(player, ball, 0, 0);
        // The ball is already rolling at 0.6 per tick toward negative z, toward the player, when
        // it is trapped.
        ball.setDeltaMovement(0, 0, -0.6);
        // The returned speed is what is left after the trap; a smaller value means a better first
        // touch.
        ball.interact(player, InteractionHand.MAIN_HAND);
        return ball.getDeltaMovement().length();
    }

    private static void floor(GameTestHelper helper) {
        // Places 9 × 32 = 288 stone blocks at y = 1, so their top face is at FLOOR_TOP and every
        // lane used above has ground under it.
        for (int x = 0; x < 9; x++) {
            for (int z = 0; z < 32; z++) {
                helper.setBlock(x, 1, z, Blocks.STONE);
            }
        }
    }
}

/*
 * Game tests for the soccer mod's progression. They cover first gear, the villager trade,
 * keepy-uppies and first kicks and saves, along with the stat screen, the creative tab, crafting
 * and dyeing, and block drops. Each test builds what it needs in the arena template, drives the
 * mod's items, entities and villagers from server code, and checks the outcome against the
 * expected advancement, stat, tab content or crafted stack. Players come from TestPlayers, whose
 * recorded packets let the keepy-uppy test read what was shown above the hotbar. Crafting checks
 * share one path: crafts and craftOne lay out a grid, recipesFor matches it through container, and
 * the single match is assembled. Several tests store results in locals, remove what they spawned,
 * then check the locals.
 */
package talrivan.soccer.gametest;

import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.item.SoccerBallItem;
import talrivan.soccer.registry.ModBlocks;
import talrivan.soccer.registry.ModCreativeTab;
import talrivan.soccer.registry.ModEntities;
import talrivan.soccer.registry.ModItems;
import talrivan.soccer.registry.ModStats;
import talrivan.soccer.registry.ModVillagers;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/** Progression: first gear, advancements, the Overworld Cup tab, recipes. */
@GameTestHolder("soccer")
@PrefixGameTestTemplate(false)
public class ProgressionTests {
    /**
     * Name of the structure template every test here loads; the class annotation with false keeps
     * the name from being prefixed.
     */
    private static final String ARENA = "arena";
    /**
     * Height in test-relative coordinates where players and balls are placed; floor() fills the
     * layer at y = 1, so its top face is at y = 2.
     */
    private static final double FLOOR_TOP = 2;
    /**
     * Empty cell used to pad the 3x3 recipe layouts below.
     */
    private static final ItemStack NONE = ItemStack.f_41583_;

    // ----- first gear ---------------------------------------------------------------------

    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void gettingGearAwardsAdvancements(GameTestHelper helper) {
        // The .5 offsets put the player in the middle of a block.
        var player = TestPlayers.create(helper, new Vec3(4.5, FLOOR_TOP, 4.5), 0, 0);
        player.m_143429_(); // hooks up the inventory listener the advancement triggers rely on

        // Map.of gives no iteration order, so each pass of the loop checks only its own item and
        // advancement and must not rely on which item came first.
        var advancements = Map.of(
                ModItems.SOCCER_BALL.get(), "root",
                ModItems.CLEATS.get(), "studs_up",
                ModItems.TROPHY.get(), "silverware");

        for (var gear : advancements.entrySet()) {
            // Checked before the item is given, so the check after the broadcast shows that this
            // item caused the award, not an earlier step.
            helper.m_246336_(!GoalTests.isDone(helper, player, gear.getValue()),
                gear.getValue() + " shouldn't be done yet");
            player.m_150109_().m_36054_(new ItemStack(gear.getKey()));
            // Slot scans run on menu broadcasts, so a pickup fires after a broadcast
            player.f_36095_.m_38946_();
            helper.m_246336_(GoalTests.isDone(helper, player, gear.getValue()),
                "getting " + gear.getKey() + " should award " + gear.getValue());
        }

        // A Golden Ball alone should count as getting a ball too
        var goldPlayer = TestPlayers.create(helper, new Vec3(2.5, FLOOR_TOP, 4.5), 0, 0);
        // A second player with nothing in their inventory, so root can only come from the Golden
        // Ball given next.
        goldPlayer.m_143429_();
        goldPlayer.m_150109_().m_36054_(new ItemStack(ModItems.GOLDEN_SOCCER_BALL.get()));
        goldPlayer.f_36095_.m_38946_();
        // Read into a local before both players are removed, then checked once they are gone.
        var goldAwardsRoot = GoalTests.isDone(helper, goldPlayer, "root");

        player.m_146870_();
        goldPlayer.m_146870_();
        helper.m_246336_(goldAwardsRoot,
            "a Golden Ball should also count as getting a ball");
        helper.m_177412_();
    }

    // ----- the Footballer villager --------------------------------------------------------

    /** Trading with a librarian doesn't award Transfer Window; trading with a Footballer does. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void onlyFootballerTradesOpenTheTransferWindow(GameTestHelper helper) {
        // Gives the villagers spawned by trade a solid layer to stand on.
        floor(helper);
        var player = TestPlayers.create(helper, new Vec3(4.5, FLOOR_TOP, 2.5), 0, 0);

        // The librarian stands at x 2.5 and the Footballer at 6.5, four blocks apart. Each is
        // removed inside trade before the next one is spawned.
        trade(helper, player, VillagerProfession.f_35594_, 2.5);
        // Read after the librarian trade alone, so the later Footballer trade can't hide a wrong
        // award here.
        var librarianWorks = GoalTests.isDone(helper, player, "transfer_window");

        trade(helper, player, ModVillagers.FOOTBALLER.get(), 6.5);
        var footballerWorks = GoalTests.isDone(helper, player, "transfer_window");

        player.m_146870_();
        helper.m_246336_(!librarianWorks, "trading with a librarian shouldn't count");
        helper.m_246336_(footballerWorks,
            "trading with a Footballer should award Transfer Window");
        helper.m_177412_();
    }

    // ----- keepy-uppies -------------------------------------------------------------------

    /**
     * Fifty touches in a row. The ball is put back at knee height and falling before each
     * kick.
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void fiftyKeepyUppiesMakeAMaster(GameTestHelper helper) {
        floor(helper);

        // Pitch 50 tilts the view downward, toward the ball placed just ahead and below eye level.
        var player = TestPlayers.create(helper, new Vec3(4.5, FLOOR_TOP, 4.5), 0, 50);
        // Just in front of the player, within reach
        var ball = helper.m_177173_(ModEntities.SOCCER_BALL.get(),
            new Vec3(4.5, FLOOR_TOP + 0.6, 5.3));

        // The spawn height, FLOOR_TOP + 0.6, is kept and reused as the reset height for every
        // touch.
        var kneeHeight = ball.m_20186_();
        for (var touch = 1; touch <= 50; touch++) {
            // Resetting the position and giving a small downward velocity puts each kick in the
            // same state, so the streak doesn't depend on where the previous kick sent the ball.
            ball.m_6034_(ball.m_20185_(), kneeHeight, ball.m_20189_());
            ball.m_20334_(0, -0.1, 0);
            ball.kick(player, 1.0F);
            // Touches 9 and 10 bracket the Keepy-Uppy threshold: no award at 9, an award at 10,
            // and the master still not awarded at 10.
            if (touch == 9) {
                helper.m_246336_(!GoalTests.isDone(helper, player, "keepy_uppy"),
                    "9 touches isn't enough for Keepy-Uppy");
            } else if (touch == 10) {
                helper.m_246336_(GoalTests.isDone(helper, player, "keepy_uppy"),
                    "10 touches should award Keepy-Uppy");
                helper.m_246336_(!GoalTests.isDone(helper, player, "keepy_uppy_master"),
                    "10 touches isn't enough for the master");
            }
        }
        var master = GoalTests.isDone(helper, player, "keepy_uppy_master");
        // Read before the entities are removed, like the master result.
        var best = BallPhysicsTests.statValue(player, ModStats.BEST_KEEPY_UPPY);
        // The count above the hotbar tells the player where the streak is at. The last action
        // bar packet carries the running total.
        Object shown = null;
        // Only system chat packets with the flag set, carrying translatable contents keyed
        // soccer.keepy_uppy, match. Each match overwrites shown, so after the loop it holds the
        // first argument of the last such packet, or null if none was sent.
        for (var packet : TestPlayers.packetsSentTo(player)) {
            if (packet instanceof ClientboundSystemChatPacket chat && chat.f_240374_()
                    && chat.f_237849_().m_214077_() instanceof TranslatableContents text
                    && text.m_237508_().equals("soccer.keepy_uppy")) {
                shown = text.m_237523_()[0];
            }
        }
        player.m_146870_();
        ball.m_146870_();
        helper.m_246336_(master, "50 touches should award Keepy-Uppy Master");
        helper.m_246336_(best == 50, "the best keepy-uppy stat should be 50, is " + best);
        // Integer.valueOf(50).equals(shown) is false for null or a non-Integer argument, so a
        // missing packet fails the check instead of throwing.
        helper.m_246336_(Integer.valueOf(50).equals(shown),
            "the count above the hotbar should read 50, last showed " + shown);
        helper.m_177412_();
    }

    // ----- firsts -------------------------------------------------------------------------

    /** The first kick awards Kickoff, and catching a shot with gloves awards Safe Hands. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void firstKickAndFirstSaveAwardAdvancements(GameTestHelper helper) {
        floor(helper);
        var striker = TestPlayers.create(helper, new Vec3(2.5, FLOOR_TOP, 2.5), 0, 0);
        var kicked = helper.m_177173_(ModEntities.SOCCER_BALL.get(),
            new Vec3(2.5, FLOOR_TOP, 4.5));
        // Zero offsets aim the striker at the ball two blocks ahead along z.
        BallPhysicsTests.lookAt(striker, kicked, 0, 0);
        kicked.kick(striker, 1.0F);
        var kickoff = GoalTests.isDone(helper, striker, "kickoff");

        // Yaw 180 turns the keeper toward lower z, where the shot spawns 1.5 blocks away, with
        // gloves in the main hand.
        var keeper = TestPlayers.create(helper, new Vec3(6.5, FLOOR_TOP, 12.5), 180, 0);
        keeper.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.KEEPER_GLOVES.get()));
        var shot = helper.m_177173_(ModEntities.SOCCER_BALL.get(),
            new Vec3(6.5, FLOOR_TOP + 0.6, 11.0));
        // A velocity of 0.6 along +z sends the ball toward the keeper at z 12.5, so the gloved
        // hand interaction that follows meets a moving shot.
        shot.m_20334_(0, 0, 0.6);
        shot.m_6096_(keeper, InteractionHand.MAIN_HAND);
        var safeHands = GoalTests.isDone(helper, keeper, "safe_hands");

        striker.m_146870_();
        keeper.m_146870_();
        kicked.m_146870_();
        shot.m_146870_();
        helper.m_246336_(kickoff, "the first kick should award Kickoff");
        helper.m_246336_(safeHands, "catching a shot with gloves should award Safe Hands");
        helper.m_177412_();
    }

    /**
     * Every soccer stat sits in the Statistics screen's Custom table.
     *
     * @see Stats#f_12988_
     */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void soccerStatsAreOnTheStatisticsScreen(GameTestHelper helper) {
        // Only these five stats are checked; a stat added to ModStats is covered only once it is
        // added to this list too.
        for (var stat : List.of(ModStats.KICKS, ModStats.GOALS, ModStats.HEADERS,
                ModStats.SAVES, ModStats.BEST_KEEPY_UPPY)) {
            helper.m_246336_(Stats.f_12988_.m_12897_(stat.get()),
                "the Statistics screen won't list " + stat.getId());
        }
        helper.m_177412_();
    }

    // ----- the creative tab --------------------------------------------------------------

    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void creativeTabHasEveryBallAndBlock(GameTestHelper helper) {
        var level = helper.m_177100_();
        var tab = ModCreativeTab.OVERWORLD_CUP.get();
        // The tab's items are rebuilt here from the level's feature flags and registry access, so
        // the reads below see a freshly filled tab.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(
            level.m_246046_(), true, level.m_9598_()));

        // Colors are gathered as ints in a set, so two dyes that gave the same value would count
        // once and fail the per-dye size check.
        var balls = new HashSet<Integer>();
        var seen = new HashSet<Item>();
        for (var stack : tab.m_260957_()) {
            seen.add(stack.m_41720_());
            // Only soccer ball stacks add a color; the Golden Ball is a separate item and isn't
            // counted here.
            if (stack.m_150930_(ModItems.SOCCER_BALL.get())) {
                balls.add(ModItems.SOCCER_BALL.get().m_41121_(stack));
            }
        }
        helper.m_246336_(balls.size() == DyeColor.values().length,
            "there should be a ball in every dye color, found " + balls.size());
        // Each registered item must appear at least once. The total check that follows expects 16
        // + N - 1 stacks for N items, because the one soccer ball entry is replaced by 16 colored
        // balls; with N = 12 that is 27.
        for (var item : ModItems.ITEMS.getEntries()) {
            helper.m_246336_(seen.contains(item.get()),
                item.getId() + " is missing from the Overworld Cup tab");
        }
        // One ball per dye color, plus one of every other item
        helper.m_246336_(tab.m_260957_().size()
                == DyeColor.values().length + ModItems.ITEMS.getEntries().size() - 1,
            "the tab should have the 16 balls and one of everything else, has "
                + tab.m_260957_().size());
        helper.m_177412_();
    }

    // ----- the recipe sheet ---------------------------------------------------------------

    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void everyRecipeCraftsWhatItShould(GameTestHelper helper) {
        var leather = new ItemStack(Items.f_42454_);
        var slime = new ItemStack(Items.f_42518_);
        var iron = new ItemStack(Items.f_42416_);
        var ironNugget = new ItemStack(Items.f_42749_);
        var bone = new ItemStack(Items.f_42499_);
        var string = new ItemStack(Items.f_42401_);
        var gold = new ItemStack(Items.f_42417_);
        var slab = new ItemStack(Items.f_41914_);
        var plank = new ItemStack(Items.f_42753_);
        var ball = new ItemStack(ModItems.SOCCER_BALL.get());

        // Each grid is listed row by row from the top left, the order in which container fills
        // slots 0 to 8.
        crafts(helper, ModItems.SOCCER_BALL.get(), 1,
            NONE, leather, NONE,
            leather, slime, leather,
            NONE, leather, NONE);
        crafts(helper, ModItems.GOAL_FRAME.get(), 6,
            iron, NONE, NONE,
            new ItemStack(Items.f_42535_), NONE, NONE,
            iron, NONE, NONE);
        crafts(helper, ModItems.GOAL_NET.get(), 4,
            string, NONE, string,
            NONE, string, NONE,
            string, NONE, string);
        crafts(helper, ModItems.GOAL_LINE.get(), 6,
            bone, bone, bone,
            NONE, NONE, NONE,
            NONE, NONE, NONE);
        crafts(helper, ModItems.KICKOFF_SPOT.get(), 1,
            NONE, bone, NONE,
            NONE, NONE, NONE,
            NONE, bone, NONE);
        crafts(helper, ModItems.CLEATS.get(), 1,
            new ItemStack(Items.f_42463_), NONE, ironNugget,
            NONE,                          ironNugget, NONE,
            NONE,                          NONE, NONE);
        crafts(helper, ModItems.KEEPER_GLOVES.get(), 1,
            leather, slime, leather,
            leather, NONE, leather,
            NONE, NONE, NONE);
        // The kit rack needs a plain, undyed soccer ball in the center slot.
        crafts(helper, ModItems.KIT_RACK.get(), 1,
            slab,  slab, slab,
            plank, ball, plank,
            NONE,  NONE, NONE
        );
        crafts(helper, ModItems.TROPHY.get(), 1,
            gold, new ItemStack(ModItems.GOLDEN_SOCCER_BALL.get()), gold,
            NONE, gold, NONE,
            gold, gold, gold
        );
        helper.m_177412_();
    }

    /** Balls and cleats take dye at the crafting table like leather armor does. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void ballsAndCleatsDyeAtTheCraftingTable(GameTestHelper helper) {
        // Cleats + dye makes dyed cleats
        var cleats = craftOne(helper, new ItemStack(ModItems.CLEATS.get()),
            new ItemStack(DyeItem.m_41082_(DyeColor.RED)));
        // Cleats and balls are both compared with SoccerBallEntity.colorOf for the same dye, so
        // the cleats use the ball's color values.
        helper.m_246336_(cleats.m_150930_(ModItems.CLEATS.get())
                && ModItems.CLEATS.get().m_41121_(cleats)
                    == SoccerBallEntity.colorOf(DyeColor.RED),
            "cleats + red dye should make red cleats: " + cleats);

        // Ball + dye makes a dyed ball
        var colored = craftOne(helper, new ItemStack(ModItems.SOCCER_BALL.get()),
            new ItemStack(DyeItem.m_41082_(DyeColor.BLUE)));
        helper.m_246336_(colored.m_150930_(ModItems.SOCCER_BALL.get())
                && ModItems.SOCCER_BALL.get().m_41121_(colored)
                    == SoccerBallEntity.colorOf(DyeColor.BLUE),
            "a ball + blue dye should make a blue ball: " + colored);

        // Dyeing an already dyed ball mixes the colors, like leather
        var mixed = craftOne(helper, SoccerBallItem.dyed(DyeColor.YELLOW),
            new ItemStack(DyeItem.m_41082_(DyeColor.RED)));
        var mixedColor = ModItems.SOCCER_BALL.get().m_41121_(mixed);
        helper.m_246336_(mixedColor != SoccerBallEntity.colorOf(DyeColor.YELLOW)
                && mixedColor != SoccerBallEntity.colorOf(DyeColor.RED),
            "dyeing a yellow ball red should mix the colors like leather, got "
                + Integer.toHexString(mixedColor));

        // The Golden Ball has no dye recipe
        helper.m_246336_(recipesFor(helper, new ItemStack(ModItems.GOLDEN_SOCCER_BALL.get()),
            new ItemStack(DyeItem.m_41082_(DyeColor.RED)),
            NONE, NONE, NONE, NONE, NONE, NONE, NONE).isEmpty(),
            "the Golden Ball can't be dyed");
        helper.m_177412_();
    }

    /** Every block the mod places drops itself when broken. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 20)
    public static void brokenBlocksDropThemselves(GameTestHelper helper) {
        floor(helper);
        // Each block gets its own spot five blocks apart along z, from z 2: 2, 7, 12, 17, 22 and
        // 27, all on the 32-long floor.
        var blocks = List.of(ModBlocks.GOAL_FRAME, ModBlocks.GOAL_NET, ModBlocks.GOAL_LINE,
            ModBlocks.KICKOFF_SPOT, ModBlocks.KIT_RACK, ModBlocks.TROPHY);

        for (var i = 0; i < blocks.size(); i++) {
            var pos = new BlockPos(1, 2, 2 + 5 * i);

            helper.m_177245_(pos, blocks.get(i).get());
            // The break goes through the level with true passed, and the next two checks look at
            // the same spot and within 1.5 blocks of it.
            helper.m_177100_().m_46961_(helper.m_177449_(pos), true);
            helper.m_177341_(blocks.get(i).get(), pos);
            helper.m_177194_(blocks.get(i).get().m_5456_(), pos, 1.5);
        }

        helper.m_177412_();
    }

    // ----- helpers ------------------------------------------------------------------------

    private static void trade(GameTestHelper helper, ServerPlayer player,
            VillagerProfession profession, double x) {
        // The villager stands at z 6.5, ahead of the player at z 2.5. Its data is replaced with
        // the given profession, so both trades take the same steps and differ only in profession.
        var villager = helper.m_177173_(EntityType.f_20492_, new Vec3(x, FLOOR_TOP, 6.5));
        villager.m_34375_(villager.m_7141_().m_35565_(profession).m_35561_(1));
        // m_7189_ receives the player before the offer at index 0 goes to m_6996_, and null
        // afterwards, so the player is attached for this one trade only. A profession with no
        // offers would throw at get(0).
        villager.m_7189_(player);
        villager.m_6996_(villager.m_6616_().get(0));
        villager.m_7189_(null);
        villager.m_146870_();
    }

    private static void crafts(GameTestHelper helper, ItemLike result, int count,
            ItemStack... grid) {
        var recipes = recipesFor(helper, grid);
        // With no matches, get(0) below throws after this check. With several matches, only the
        // first is assembled.
        helper.m_246336_(recipes.size() == 1, "expected exactly one recipe for "
            + result.m_5456_() + ", found " + recipes.size());

        // Assembled from a new container built from the same grid.
        var crafted = recipes.get(0).m_5874_(container(grid), helper.m_177100_().m_9598_());
        helper.m_246336_(crafted.m_150930_(result.m_5456_()) && crafted.m_41613_() == count,
            "expected " + count + " " + result.m_5456_() + ", got " + crafted);
    }

    private static ItemStack craftOne(GameTestHelper helper, ItemStack ingredient, ItemStack tool) {
        // The ingredient and dye fill the first two slots of the top row, and the other seven are
        // empty.
        var grid = new ItemStack[] {ingredient, tool, NONE, NONE, NONE, NONE, NONE, NONE, NONE};
        var recipes = recipesFor(helper, grid);
        helper.m_246336_(recipes.size() == 1, "expected exactly one recipe for "
            + ingredient + " + " + tool + ", found " + recipes.size());
        return recipes.get(0).m_5874_(container(grid), helper.m_177100_().m_9598_());
    }

    private static List<CraftingRecipe> recipesFor(GameTestHelper helper, ItemStack... grid) {
        return helper.m_177100_().m_7465_()
            .m_44056_(RecipeType.f_44107_, container(grid), helper.m_177100_());
    }

    private static TransientCraftingContainer container(ItemStack... grid) {
        // Starts as nine empty stacks. A grid shorter than nine leaves the rest empty, and one
        // longer than nine throws on set.
        var items = NonNullList.m_122780_(9, ItemStack.f_41583_);
        // Slot i is filled from grid[i], so indexes 0 to 8 run row by row across the 3-wide grid.
        for (int i = 0; i < grid.length; i++) items.set(i, grid[i].m_41777_());

        // An anonymous menu with no type and id -1 feeds the container's constructor; its two
        // overrides return an empty stack and true.
        return new TransientCraftingContainer(new AbstractContainerMenu(null, -1) {
            @Override public ItemStack m_7648_(Player p, int i) { return ItemStack.f_41583_; }
            @Override public boolean m_6875_(Player p) { return true; }
        }, 3, 3, items);
    }

    private static void floor(GameTestHelper helper) {
        // Fills x 0 to 8 and z 0 to 31 at y 1, a 9 by 32 layer whose top face is FLOOR_TOP.
        for (int x = 0; x < 9; x++) {
            for (int z = 0; z < 32; z++) helper.m_177107_(x, 1, z, Blocks.f_50069_);
        }
    }
}

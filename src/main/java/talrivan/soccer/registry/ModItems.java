/*
 * Registers the items: the plain and golden soccer balls, cleats, keeper gloves, and one BlockItem
 * for each block in ModBlocks. Each block item looks up its block with get() inside its supplier,
 * which works because Forge fires block registration before item registration; running these
 * suppliers any earlier would fail. ModCreativeTab lists these entries, and SOCCER_BALL supplies
 * that tab's icon.
 */
package talrivan.soccer.registry;

import talrivan.soccer.item.CleatsItem;
import talrivan.soccer.item.GoldenSoccerBallItem;
import talrivan.soccer.item.KeeperGlovesItem;
import talrivan.soccer.item.SoccerBallItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "soccer");

    public static final RegistryObject<SoccerBallItem> SOCCER_BALL = ITEMS.register("soccer_ball",
            () -> new SoccerBallItem(new Item.Properties().m_41487_(16)));

    /**
     * Each block item reuses its block's registry name, "goal_frame" here, which keeps block and
     * item ids paired.
     */
    public static final RegistryObject<BlockItem> GOAL_FRAME = ITEMS.register("goal_frame",
            () -> new BlockItem(ModBlocks.GOAL_FRAME.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> GOAL_NET = ITEMS.register("goal_net",
            () -> new BlockItem(ModBlocks.GOAL_NET.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> GOAL_LINE = ITEMS.register("goal_line",
            () -> new BlockItem(ModBlocks.GOAL_LINE.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> KICKOFF_SPOT = ITEMS.register("kickoff_spot",
            () -> new BlockItem(ModBlocks.KICKOFF_SPOT.get(), new Item.Properties()));

    /**
     * The golden ball and the trophy are the two entries marked Rarity.EPIC.
     */
    public static final RegistryObject<GoldenSoccerBallItem> GOLDEN_SOCCER_BALL = ITEMS.register("golden_soccer_ball",
            () -> new GoldenSoccerBallItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<CleatsItem> CLEATS = ITEMS.register("cleats",
            () -> new CleatsItem(new Item.Properties()));

    public static final RegistryObject<KeeperGlovesItem> KEEPER_GLOVES = ITEMS.register("keeper_gloves",
            () -> new KeeperGlovesItem(new Item.Properties().m_41503_(128)));

    public static final RegistryObject<BlockItem> KIT_RACK = ITEMS.register("kit_rack",
            () -> new BlockItem(ModBlocks.KIT_RACK.get(), new Item.Properties()));

    /**
     * The trophy is the only block item given properties beyond the defaults.
     */
    public static final RegistryObject<BlockItem> TROPHY = ITEMS.register("trophy",
            () -> new BlockItem(ModBlocks.TROPHY.get(), new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    private ModItems() {}
}

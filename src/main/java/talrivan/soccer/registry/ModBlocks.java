/*
 * Registers six block types under the "soccer" namespace through one DeferredRegister, exposing
 * each as a RegistryObject that ModItems and ModVillagers read. Each entry is a supplier, so no
 * block is built while this class initializes; the register builds them when block registration
 * runs, and only then does get() return the shared instance. BLOCKS must be attached to the mod
 * event bus before that point, or every get() on these fields fails.
 */
package talrivan.soccer.registry;

import talrivan.soccer.block.GoalFrameBlock;
import talrivan.soccer.block.GoalLineBlock;
import talrivan.soccer.block.GoalNetBlock;
import talrivan.soccer.block.KickoffSpotBlock;
import talrivan.soccer.block.KitRackBlock;
import talrivan.soccer.block.TrophyBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    /**
     * Declared before the entries below because static fields initialize in textual order, and
     * each register call dereferences this field.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "soccer");

    /**
     * Each block starts from its own fresh Properties chain, so settings never carry over between
     * entries.
     */
    public static final RegistryObject<GoalFrameBlock> GOAL_FRAME = BLOCKS.register("goal_frame",
            () -> new GoalFrameBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283811_)
                    .m_60913_(1.0f, 3.0f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()));

    /**
     * The three lambdas at the end of this chain ignore their state, level and position and return
     * false for every block position.
     */
    public static final RegistryObject<GoalNetBlock> GOAL_NET = BLOCKS.register("goal_net",
            () -> new GoalNetBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283930_)
                    .m_60978_(0.3f)
                    .m_60918_(SoundType.f_56745_)
                    .m_278183_()
                    .m_60955_()
                    .m_60924_((state, level, pos) -> false)
                    .m_60960_((state, level, pos) -> false)
                    .m_60971_((state, level, pos) -> false)));

    /**
     * PushReaction.DESTROY makes a piston break this block instead of moving it; the kickoff spot
     * below uses the same reaction.
     */
    public static final RegistryObject<GoalLineBlock> GOAL_LINE = BLOCKS.register("goal_line",
            () -> new GoalLineBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283811_)
                    .m_60978_(0.2f)
                    .m_60918_(SoundType.f_56745_)
                    .m_278166_(PushReaction.DESTROY)));

    public static final RegistryObject<KickoffSpotBlock> KICKOFF_SPOT = BLOCKS.register("kickoff_spot",
            () -> new KickoffSpotBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283811_)
                    .m_60978_(0.2f)
                    .m_60918_(SoundType.f_56745_)
                    .m_60910_()
                    .m_278166_(PushReaction.DESTROY)));

    /**
     * ModVillagers builds the footballer's job-site point of interest from this block, so changing
     * it changes that profession too.
     */
    public static final RegistryObject<KitRackBlock> KIT_RACK = BLOCKS.register("kit_rack",
            () -> new KitRackBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(2.5f)
                    .m_60918_(SoundType.f_56736_)
                    .m_278183_()));

    public static final RegistryObject<TrophyBlock> TROPHY = BLOCKS.register("trophy",
            () -> new TrophyBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283757_)
                    .m_60913_(3.0f, 6.0f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()));

    /**
     * Private constructor, since the class only holds static registry fields.
     */
    private ModBlocks() {}
}

/*
 * Makes a thin, dyeable floor line that detects a soccer ball and can emit a short redstone pulse.
 * On the server, a ball entity inside the block is handed the line's position and state. pulse
 * sets the powered flag, notifies neighbours and schedules a tick PULSE_TICKS later that switches
 * it off. While powered, the line gives weak power 15 on every side and strong power only into the
 * block below, which is why both are notified on each change.
 */
package talrivan.soccer.block;

import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.item.Tooltips;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GoalLineBlock extends Block {
    public static final EnumProperty<DyeColor> COLOR = EnumProperty.m_61587_("color", DyeColor.class);
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    /**
     * Coordinates are in sixteenths of a block: the full footprint, one pixel tall.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 1, 16);
    /** How long a goal pulse lasts, in ticks. */
    private static final int PULSE_TICKS = 20;

    public GoalLineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New lines are white and unpowered.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(COLOR, DyeColor.WHITE)
                .m_61124_(POWERED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(COLOR, POWERED);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /** Needs something directly below, like a pressure plate. */
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return !level.m_46859_(pos.m_7495_());
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        // When the support check fails after a neighbour change, the state becomes the default of
        // f_50016_, which removes the line. Otherwise the parent's handling applies.
        return state.m_60710_(level, pos) ? super.m_7417_(state, direction, neighborState, level, pos, neighborPos)
                : Blocks.f_50016_.m_49966_();
    }

    /** Dye the line to recolour it. */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        // Clicking with the colour the line already has falls through to PASS, so no dye is used
        // and other handlers get the click.
        if (held.m_41720_() instanceof DyeItem dye && state.m_61143_(COLOR) != dye.m_41089_()) {
            // The recolour, dye use and sound happen only on the server. Both sides return the
            // result built from their side flag.
            if (!level.f_46443_) {
                // Flag 3 both notifies neighbours and sends the new state to clients.
                level.m_7731_(pos, state.m_61124_(COLOR, dye.m_41089_()), 3);
                // One dye is consumed unless the player's f_35937_ ability flag is set.
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                }
                level.m_5594_(null, pos, SoundEvents.f_144133_, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }

    /** Only a ball entering the line is of interest; it is told which line it crossed. */
    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Client copies of the block never report a crossing, so each one is handled only by the
        // server.
        if (!level.f_46443_ && entity instanceof SoccerBallEntity ball) {
            ball.crossedGoalLine(pos, state);
        }
    }

    public void pulse(ServerLevel level, BlockPos pos, BlockState state) {
        // The state is powered before neighbours are notified, so they read the new signal when
        // they update.
        level.m_7731_(pos, state.m_61124_(POWERED, true), 3);
        updateNeighbours(level, pos);
        // The scheduled tick turns the pulse off after PULSE_TICKS, 20 ticks or one second.
        level.m_186460_(pos, this, PULSE_TICKS);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // POWERED is checked so that a tick arriving while the line is already off changes nothing
        // and sends no extra updates.
        if (state.m_61143_(POWERED)) {
            level.m_7731_(pos, state.m_61124_(POWERED, false), 3);
            updateNeighbours(level, pos);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only a real removal counts. Moving the block, or replacing it with another state of the
        // same block such as a recolour or a pulse toggle, skips this.
        if (!isMoving && !state.m_60713_(newState.m_60734_())) {
            // Blocks that were receiving the signal must be told it is gone, or the block below
            // would keep its old strongly powered state.
            if (state.m_61143_(POWERED)) {
                updateNeighbours(level, pos);
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    /** Notify the neighbours of this block and of the block below it, which receives the strong signal. */
    private void updateNeighbours(Level level, BlockPos pos) {
        level.m_46672_(pos, this);
        level.m_46672_(pos.m_7495_(), this);
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction side) {
        // Weak power is 15 on every side while powered, 0 otherwise.
        return state.m_61143_(POWERED) ? 15 : 0;
    }

    /**
     * side points from the asking block toward this line, so UP means the block underneath is
     * asking.
     */
    @Override
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction side) {
        // Strong power only into the block below.
        return side == Direction.UP && state.m_61143_(POWERED) ? 15 : 0;
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        Tooltips.add(tooltip, "tooltip.soccer.goal_line");
    }
}

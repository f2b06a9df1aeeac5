/*
 * Makes a thin connecting block with six side flags, each recording whether that face joins
 * something. A face joins another frame in that direction, or, for the bottom face only, a block
 * beneath with a sturdy top. The flags are computed from the world at placement and recomputed one
 * face at a time when a neighbour in that direction changes, both through connectsTo, so a frame
 * keeps matching its surroundings.
 */
package talrivan.soccer.block;

import talrivan.soccer.item.Tooltips;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.pathfinder.PathComputationType;

/**
 * Goal posts and crossbars. Each face joins to a neighbouring frame, and the bottom face also to a block
 * with a sturdy top, so frames link up into a goal on their own.
 */
public class GoalFrameBlock extends PipeBlock {

    public GoalFrameBlock(BlockBehaviour.Properties properties) {
        // 0.125 is the core's half-width in block units. A lone post therefore spans 0.375 to
        // 0.625 across, a quarter of a block wide.
        super(0.125f, properties);
        // Every connection starts false. The real values come from withConnections at placement.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_55148_, false)
                .m_61124_(f_55149_, false)
                .m_61124_(f_55150_, false)
                .m_61124_(f_55151_, false)
                .m_61124_(f_55152_, false)
                .m_61124_(f_55153_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All six flags must be declared here, or setting them on a state fails.
        builder.m_61104_(f_55148_, f_55149_, f_55150_, f_55151_, f_55152_, f_55153_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return withConnections(context.m_43725_(), context.m_8083_());
    }

    /** The state a frame at this position should have. */
    public BlockState withConnections(BlockGetter level, BlockPos pos) {
        // It starts from the default state, and the loop overwrites all six flags.
        BlockState state = this.m_49966_();
        for (Direction d : Direction.values()) {
            // Example: a frame placed on grass with another frame directly east ends with down and
            // east true and the other four false.
            state = state.m_61124_(f_55154_.get(d), connectsTo(level, pos, d));
        }
        return state;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        // Only the face toward the changed neighbour is recomputed. The other five keep their
        // values, since their neighbours did not change.
        return state.m_61124_(f_55154_.get(direction), connectsTo(level, pos, direction));
    }

    /** Frame-to-frame, or downward onto a block with a sturdy top face. */
    private boolean connectsTo(BlockGetter level, BlockPos pos, Direction direction) {
        BlockPos otherPos = pos.m_121945_(direction);
        BlockState other = level.m_8055_(otherPos);
        // && binds tighter than ||, so the sturdy-top test applies only downward. A frame standing
        // beside a stone block does not join it sideways.
        return other.m_60713_(this)
                || direction == Direction.DOWN && other.m_60783_(level, otherPos, Direction.UP);
    }

    /** Mobs never path through frames. */
    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        return false;
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        Tooltips.add(tooltip, "tooltip.soccer.goal_frame");
    }
}

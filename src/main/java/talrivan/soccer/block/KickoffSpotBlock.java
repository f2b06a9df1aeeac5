/*
 * Makes a small flat marker that needs a block directly below. It turns to air once a neighbour
 * change finds that support gone. Apart from this and its tooltip, it has no behaviour.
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
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class KickoffSpotBlock extends Block {
    /**
     * In sixteenths of a block, a 2-pixel border on each side leaves a centred pad 12 by 12
     * pixels, one pixel thick.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2, 0, 2, 14, 1, 14);

    public KickoffSpotBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /** Needs something directly below so it cannot be planted floating in mid-air. */
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return !level.m_46859_(pos.m_7495_());
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        // This runs on a change from any direction, though the support test looks only at the
        // block underneath. Returning the default state of f_50016_ removes the spot when the test
        // fails.
        return state.m_60710_(level, pos) ? super.m_7417_(state, direction, neighborState, level, pos, neighborPos)
                : Blocks.f_50016_.m_49966_();
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        Tooltips.add(tooltip, "tooltip.soccer.kickoff_spot");
    }
}

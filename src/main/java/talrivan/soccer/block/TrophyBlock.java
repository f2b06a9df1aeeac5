/*
 * Defines a decorative block that faces one horizontal direction, with a fixed outline of three
 * boxes. It turns to face the placer on placement, mobs never path through it, and its item has
 * its own tooltip line. Facing is a state property registered in the builder and defaulted to
 * north in the constructor. The outline is one shape shared by every state, so turning the block
 * does not turn its outline.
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A cup on a plinth - pure display. */
public class TrophyBlock extends HorizontalDirectionalBlock {

    /**
     * Coordinates are in sixteenths of a block: an 8x8 base from y 0 to 2, a 2-wide stem up to y
     * 6, and a 7-wide cup from y 6 to 13. All three boxes are centred on the block.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            Block.m_49796_(4, 0, 4, 12, 2, 12),
            Block.m_49796_(7, 2, 7, 9, 6, 9),
            Block.m_49796_(4.5, 6, 4.5, 11.5, 13, 11.5));

    public TrophyBlock(final BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(final StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public BlockState m_5573_(final BlockPlaceContext context) {
        return m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(final BlockState state, final BlockGetter level, final BlockPos pos,
                               final CollisionContext context) {
        // The same shape is returned for every facing and context, which holds up because each box
        // is centred and square in x and z.
        return SHAPE;
    }

    @Override
    public boolean m_7357_(final BlockState state, final BlockGetter level, final BlockPos pos,
                                  final PathComputationType type) {
        // Returning false for every computation type keeps mobs from planning paths through the
        // block.
        return false;
    }

    @Override
    public void m_5871_(final ItemStack stack, @Nullable final BlockGetter level, final List<Component> tooltip,
                                final TooltipFlag flag) {
        Tooltips.add(tooltip, "tooltip.soccer.trophy");
    }
}

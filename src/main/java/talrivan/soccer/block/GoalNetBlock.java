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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The goal net: it keeps its normal collision, but has no visual shape and lets sky light through.
 */
public class GoalNetBlock extends Block {
    public GoalNetBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** Hide the faces between neighbouring net blocks. */
    @Override
    public boolean m_6104_(BlockState state, BlockState adjacentState, Direction direction) {
        // Without this, the surfaces between two net blocks would be drawn inside a larger net.
        return adjacentState.m_60713_(this) || super.m_6104_(state, adjacentState, direction);
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // An empty visual shape means nothing is drawn for outlines or shading. Collision is not
        // affected.
        return Shapes.m_83040_();
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return 1.0f; // Full brightness, so the net is not shaded dark.
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        // This lets sky light pass down through the net, so the ground beneath is not darkened.
        return true;
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        Tooltips.add(tooltip, "tooltip.soccer.goal_net");
    }
}

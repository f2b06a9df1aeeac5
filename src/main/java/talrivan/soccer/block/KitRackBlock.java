/*
 * Defines a block that faces one horizontal direction, stored as one state property. The facing
 * defaults to north and is set on placement so the block's front points back at the placer. The
 * block's item gets one translated tooltip line.
 */
package talrivan.soccer.block;

import talrivan.soccer.item.Tooltips;

import java.util.List;

import javax.annotation.Nullable;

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

/** A kit rack that faces the player who places it. */
public class KitRackBlock extends HorizontalDirectionalBlock {

    public KitRackBlock(final BlockBehaviour.Properties properties) {
        super(properties);
        // Every state starts facing north. Placement overrides this, but north is what the block
        // keeps when it is created without a placement context.
        m_49959_(f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(final StateDefinition.Builder<Block, BlockState> builder) {
        // Only properties added here exist on the state, so without this line the setValue calls
        // in the constructor and at placement would be rejected.
        builder.m_61104_(f_54117_);
    }

    @Override
    public BlockState m_5573_(final BlockPlaceContext context) {
        // Flips the placer's horizontal facing: a player looking north gets a rack facing south,
        // toward them.
        return m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    public void m_5871_(final ItemStack stack, @Nullable final BlockGetter level, final List<Component> tooltip,
                                final TooltipFlag flag) {
        Tooltips.add(tooltip, "tooltip.soccer.kit_rack");
    }
}

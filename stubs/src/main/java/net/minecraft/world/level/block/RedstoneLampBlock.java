// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.RedstoneLampBlock: LIT follows the neighbour signal (off after 4 ticks).
package net.minecraft.world.level.block;

import java.util.Properties;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class RedstoneLampBlock extends Block {
    public static final BooleanProperty f_55654_ = BlockStateProperties.f_61443_;

    public RedstoneLampBlock(Properties properties) { super(properties); m_49959_(m_49966_().m_61124_(f_55654_, false)); }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_55654_); }
    @Override public BlockState m_5573_(BlockPlaceContext context) { return m_49966_().m_61124_(f_55654_, context.m_43725_().m_276867_(context.m_8083_())); }

    @Override public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean moving) {
        if (level.f_46443_) return;
        boolean lit = state.m_61143_(f_55654_);
        if (lit == level.m_276867_(pos)) return;
        if (lit) level.m_186460_(pos, this, 4);
        else level.m_7731_(pos, state.m_61124_(f_55654_, true), 2);
    }

    @Override public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(f_55654_) && !level.m_276867_(pos)) level.m_7731_(pos, state.m_61124_(f_55654_, false), 2);
    }
}

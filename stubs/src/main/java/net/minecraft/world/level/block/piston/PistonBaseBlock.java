// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.piston.PistonBaseBlock: a facing block; pistons don't push in the stand-in.
package net.minecraft.world.level.block.piston;

import java.util.Properties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class PistonBaseBlock extends DirectionalBlock {
    public PistonBaseBlock(Properties properties) { super(properties); }

    /**
     * Only FACING here; the game also registers EXTENDED.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_52588_); }
}

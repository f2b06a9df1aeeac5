// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.LiquidBlock: a still source of its fluid, no shape.
package net.minecraft.world.level.block;

import java.util.Properties;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Lacks Minecraft's level property, so every state gives its fluid's default state, a still
 * source.
 */
public class LiquidBlock extends Block {
    private final Fluid fluid;

    public LiquidBlock(Fluid fluid, Properties properties) { super(properties.m_60910_()); this.fluid = fluid; }

    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83040_(); }
    @Override public FluidState m_5888_(BlockState state) { return fluid.m_76145_(); }
}

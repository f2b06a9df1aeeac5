// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks: the vanilla blocks the mod and its tests name, under their vanilla ids.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers a few vanilla blocks under their vanilla ids when the class loads; several are plain
 * or property-only blocks here, without their Minecraft classes' behaviour.
 */
public class Blocks {
    public static final Block f_50016_ = reg("air", new AirBlock(p().m_60910_()));
    public static final Block f_50069_ = reg("stone", new Block(p()));
    public static final Block STONE = f_50069_;
    public static final Block f_49990_ = reg("water", new LiquidBlock(Fluids.f_76193_, p()));
    public static final Block f_50041_ = reg("white_wool", new Block(p()));
    public static final Block f_50335_ = reg("hay_block", new Block(p()));
    public static final Block f_50336_ = reg("white_carpet", shaped(p(), Block.m_49796_(0, 0, 0, 16, 1, 16)));
    public static final Block f_50126_ = reg("ice", new Block(p().m_60911_(0.98f)));
    /**
     * This and the honey block are plain blocks here, so neither bounces nor slides as in
     * Minecraft.
     */
    public static final Block f_50374_ = reg("slime_block", new Block(p().m_60911_(0.8f)));
    public static final Block f_50135_ = reg("soul_sand", new Block(p().m_60956_(0.4f)));
    public static final Block f_50719_ = reg("honey_block", new Block(p().m_60956_(0.4f)));
    public static final Block f_50261_ = reg("redstone_lamp", new RedstoneLampBlock(p()));
    public static final Block f_50330_ = reg("redstone_block", new Block(p()) {
        @Override public boolean m_7899_(BlockState s) { return true; }
        @Override public int m_6378_(BlockState s, BlockGetter l, BlockPos pos, Direction side) { return 15; }
    });
    public static final Block f_50039_ = reg("piston", new PistonBaseBlock(p()));
    public static final Block f_50680_ = reg("bell", new Block(p()));
    public static final Block f_50716_ = reg("target", shaped(p(), null, BlockStateProperties.f_61426_));
    /**
     * Keeps this shape and gives no signal even when powered, whereas Minecraft's plate sinks and
     * outputs a signal while pressed.
     */
    public static final Block f_50165_ = reg("stone_pressure_plate", shaped(p().m_60910_(), Block.m_49796_(1, 0, 1, 15, 1, 15), BlockStateProperties.f_61448_));
    public static final Block f_50167_ = reg("oak_pressure_plate", shaped(p().m_60910_(), Block.m_49796_(1, 0, 1, 15, 1, 15), BlockStateProperties.f_61448_));

    private static Properties p() { return Properties.m_284310_(); }

    private static Block reg(String id, Block block) { ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block); return block; }

    /** Its own shape (full block when null) and properties, the default state at their first values. */
    private static Block shaped(Properties props, VoxelShape shape, Property<?>... properties) {
        return new Block(props) {
            @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(properties); }
            @Override public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos pos, CollisionContext c) { return shape == null ? super.m_5940_(s, l, pos, c) : shape; }
        };
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.DirectionalBlock: the six-way FACING property.
package net.minecraft.world.level.block;

import java.util.Properties;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class DirectionalBlock extends Block {
    public static final DirectionProperty f_52588_ = BlockStateProperties.f_61372_;

    protected DirectionalBlock(Properties properties) { super(properties); }
}

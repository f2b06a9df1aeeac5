// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.BlockStateProperties: the shared properties used.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered");
    public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit");
    public static final IntegerProperty f_61426_ = IntegerProperty.m_61631_("power", 0, 15);
    public static final DirectionProperty f_61372_ = DirectionProperty.m_156949_("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP, Direction.DOWN);
    public static final DirectionProperty f_61374_ = DirectionProperty.m_156949_("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.PipeBlock: a core box of the given radius plus one arm per joined face.
package net.minecraft.world.level.block;

import com.google.common.collect.ImmutableMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Builds each state's shape on first request and caches it, where Minecraft computes all 64
 * joined-face shapes when the block is constructed.
 */
public class PipeBlock extends Block {
    public static final BooleanProperty f_55148_ = BooleanProperty.m_61465_("north");
    public static final BooleanProperty f_55149_ = BooleanProperty.m_61465_("east");
    public static final BooleanProperty f_55150_ = BooleanProperty.m_61465_("south");
    public static final BooleanProperty f_55151_ = BooleanProperty.m_61465_("west");
    public static final BooleanProperty f_55152_ = BooleanProperty.m_61465_("up");
    public static final BooleanProperty f_55153_ = BooleanProperty.m_61465_("down");
    public static final Map<Direction, BooleanProperty> f_55154_ = ImmutableMap.of(Direction.NORTH, f_55148_, Direction.EAST, f_55149_,
            Direction.SOUTH, f_55150_, Direction.WEST, f_55151_, Direction.UP, f_55152_, Direction.DOWN, f_55153_);

    private final double lo, hi;
    private final Map<BlockState, VoxelShape> shapes = new ConcurrentHashMap<>();

    protected PipeBlock(float radius, Properties properties) { super(properties); lo = 0.5 - radius; hi = 0.5 + radius; }

    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapes.computeIfAbsent(state, s -> {
            VoxelShape shape = Shapes.m_83048_(lo, lo, lo, hi, hi, hi);
            for (Map.Entry<Direction, BooleanProperty> e : f_55154_.entrySet()) {
                // A property the state lacks just gives no arm here; Minecraft's shape lookup
                // reads all six and throws.
                if (!s.m_61138_(e.getValue()) || !s.m_61143_(e.getValue())) continue;
                Direction d = e.getKey();
                double[] a = {lo, lo, lo}, b = {hi, hi, hi};
                int axis = d.m_122434_().ordinal();
                if (d.m_122429_() + d.m_122430_() + d.m_122431_() > 0) b[axis] = 1; else a[axis] = 0;
                shape = Shapes.m_83110_(shape, Shapes.m_83048_(a[0], a[1], a[2], b[0], b[1], b[2]));
            }
            return shape;
        });
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockState: a block with property values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Wraps a block and its map of property values and hands shape, signal and interaction queries to
 * the block. All states of a block share one table keyed by full value maps, where Minecraft gives
 * each state its own neighbour table.
 */
public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> table;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, BlockState> table) {
        this.block = block; this.values = values; this.table = table;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_204336_(TagKey<Block> tag) { return BlockTags.contains(tag, block); }
    public boolean m_60795_() { return block.isAir(); }
    public boolean m_61138_(Property<?> p) { return values.containsKey(p); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + this);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + this);
        if (!p.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + this);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(p, value);
        return table.get(m);
    }

    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return block.m_5940_(this, level, pos, CollisionContext.m_82749_()); }
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return block.m_5939_(this, level, pos, CollisionContext.m_82749_()); }
    public FluidState m_60819_() { return block.m_5888_(this); }
    /** Forge: the friction of the block under an entity (0.6 for ordinary blocks). */
    public float getFriction(LevelReader level, BlockPos pos, Entity entity) { return block.m_49958_(); }
    public void m_60682_(Level level, BlockPos pos, Entity entity) { block.m_7892_(this, level, pos, entity); }
    public boolean m_60710_(LevelReader level, BlockPos pos) { return block.m_7898_(this, level, pos); }
    public BlockState m_60728_(Direction d, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return block.m_7417_(this, d, neighbor, level, pos, neighborPos);
    }
    public void m_60669_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) { block.m_5581_(level, state, hit, projectile); }
    public int m_60746_(BlockGetter level, BlockPos pos, Direction side) { return block.m_6378_(this, level, pos, side); }
    public int m_60775_(BlockGetter level, BlockPos pos, Direction side) { return block.m_6376_(this, level, pos, side); }

    /** A face is sturdy when one box of the shape covers the whole face. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        // Minecraft instead tests the whole face outline of the shape, so boxes that cover the
        // face only together make it sturdy there but not here.
        for (AABB b : m_60808_(level, pos).m_83299_()) {
            double[] lo = {b.minX, b.minY, b.minZ}, hi = {b.maxX, b.maxY, b.maxZ};
            int axis = face.m_122434_().ordinal();
            boolean touches = face.m_122429_() + face.m_122430_() + face.m_122431_() > 0 ? hi[axis] >= 1 : lo[axis] <= 0;
            boolean covers = true;
            for (int i = 0; i < 3; i++) if (i != axis && (lo[i] > 0 || hi[i] < 1)) covers = false;
            if (touches && covers) return true;
        }
        return false;
    }

    @Override public String toString() {
        String s = String.valueOf(block);
        return values.isEmpty() ? s : s + values.entrySet().stream()
                .map(e -> e.getKey().m_61708_() + "=" + e.getKey().valueName(e.getValue())).collect(Collectors.joining(",", "[", "]"));
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockBehaviour: the block methods the mod overrides, with plain defaults.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Gives plain defaults for the block hooks; a few fixed values here replace Minecraft's
 * shape-based answers.
 */
public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { f_60439_ = properties; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83144_(); }
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return f_60439_.hasCollision ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }
    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return m_5939_(state, level, pos, context); }
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {}
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean moving) {}
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {}
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {}
    public boolean m_7899_(BlockState state) { return false; }
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction side) { return 0; }
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction side) { return 0; }
    /**
     * Always false here; Minecraft lets land and air paths through a block whose collision shape
     * is not a full cube, and water paths through water.
     */
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) { return false; }
    public boolean m_6104_(BlockState state, BlockState adjacent, Direction direction) { return false; }
    /**
     * Fixed here; Minecraft gives 0.2 only when the collision shape is a full cube and 1.0
     * otherwise.
     */
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) { return 0.2f; }
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) { return false; }
    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }
    public float m_49958_() { return f_60439_.friction; }
    public float m_49961_() { return f_60439_.speedFactor; }

    /** Stand-in: whether a block passes a strong signal on (isRedstoneConductor), default a full-cube solid block. */
    public boolean conductsSignal(BlockState state, BlockGetter level, BlockPos pos) {
        if (f_60439_.conductor != null) return f_60439_.conductor.m_61035_(state, level, pos);
        // Minecraft's default test asks only for a full collision cube; here a signal source never
        // conducts.
        return f_60439_.hasCollision && !m_7899_(state) && state.m_60812_(level, pos).equals(Shapes.m_83144_());
    }

    public interface StatePredicate { boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos); }

    /** Block settings; only collision, friction, speed factor and the conductor test are read, the rest are accepted and ignored. */
    public static class Properties {
        boolean hasCollision = true;
        float friction = 0.6f, speedFactor = 1.0f;
        StatePredicate conductor;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_60910_() { hasCollision = false; return this; }
        public Properties m_60911_(float f) { friction = f; return this; }
        public Properties m_60956_(float f) { speedFactor = f; return this; }
        public Properties m_60924_(StatePredicate p) { conductor = p; return this; }
        public Properties m_284180_(MapColor c) { return this; }
        public Properties m_60913_(float hardness, float resistance) { return this; }
        public Properties m_60978_(float strength) { return this; }
        public Properties m_60918_(net.minecraft.world.level.block.SoundType s) { return this; }
        public Properties m_60955_() { return this; }
        public Properties m_278183_() { return this; }
        public Properties m_278166_(PushReaction r) { return this; }
        public Properties m_60960_(StatePredicate p) { return this; }
        public Properties m_60971_(StatePredicate p) { return this; }
    }
}

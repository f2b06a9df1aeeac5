// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level: blocks in a map (air elsewhere), entities in a list, scheduled ticks, signals.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps blocks in a hash map that reads as air where a position is absent, and keeps entities and
 * scheduled ticks in lists. Unlike Minecraft, it has no chunks or block entities, and it sets no
 * build-height limit when placing blocks.
 */
public class Level implements LevelAccessor {
    private static final Direction[] UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<ScheduledTick> ticks = new ArrayList<>();
    private long gameTime, tickCounter;
    private DamageSources damageSources;

    private record ScheduledTick(BlockPos pos, Block block, long due, long order) {}

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    /**
     * Gives null for every level here, where Minecraft's server-side level gives its server.
     */
    @Nullable public MinecraftServer m_7654_() { return null; }
    @Nullable public MinecraftServer getServer() { return m_7654_(); }
    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    public int m_151558_() { return 320; }
    public FeatureFlagSet m_246046_() { return FeatureFlagSet.EMPTY; }
    public RegistryAccess m_9598_() { return RegistryAccess.f_243945_; }
    public RecipeManager m_7465_() { return new RecipeManager(); }
    public DamageSources m_269111_() { return damageSources == null ? damageSources = new DamageSources() : damageSources; }

    @Override public BlockState m_8055_(BlockPos pos) { BlockState s = blocks.get(pos); return s != null ? s : Blocks.f_50016_.m_49966_(); }
    /**
     * Always null here, whereas Minecraft returns the block entity stored at the position.
     */
    @Override @Nullable public BlockEntity m_7702_(BlockPos pos) { return null; }
    public Map<BlockPos, BlockState> blocks() { return Collections.unmodifiableMap(blocks); }

    /** Sets a block: the old block's m_6810_ runs; flag 1 tells the neighbours, and unless flag 16 the neighbours' shapes are updated. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 512); }

    /**
     * Only the old state's removal hook runs here; Minecraft also calls the new state's placement
     * hook.
     */
    private boolean setBlock(BlockPos pos, BlockState state, int flags, int depth) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        pos = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, (flags & 64) != 0);
        if ((flags & 1) != 0) m_46672_(pos, old.m_60734_());
        if ((flags & 16) == 0 && depth > 0) {
            for (Direction d : UPDATE_ORDER) {
                BlockPos np = pos.m_121945_(d);
                BlockState ns = m_8055_(np);
                if (ns.m_60795_()) continue;
                BlockState updated = ns.m_60728_(d.m_122424_(), state, this, np, pos);
                if (updated != ns) setBlock(np, updated, updated.m_60795_() ? 3 : flags & ~33, depth - 1);
            }
        }
        return true;
    }

    /** Drops are not rolled (no loot engine). */
    public boolean m_46961_(BlockPos pos, boolean drop) { return !m_8055_(pos).m_60795_() && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    /**
     * Runs each neighbour's hook at once and nests any updates that follows from it, whereas
     * Minecraft queues updates raised inside another update instead of nesting them.
     */
    public void m_46672_(BlockPos pos, Block block) {
        for (Direction d : UPDATE_ORDER) {
            BlockPos np = pos.m_121945_(d);
            BlockState ns = m_8055_(np);
            ns.m_60734_().m_6861_(ns, this, np, block, pos, false);
        }
    }

    /** Once per position and block. */
    public void m_186460_(BlockPos pos, Block block, int delay) {
        for (ScheduledTick t : ticks) if (t.pos.equals(pos) && t.block == block) return;
        ticks.add(new ScheduledTick(pos, block, gameTime + delay, tickCounter++));
    }

    protected void runScheduledTicks() {
        List<ScheduledTick> due = ticks.stream().filter(t -> t.due <= gameTime)
                .sorted(Comparator.comparingLong(ScheduledTick::due).thenComparingLong(ScheduledTick::order)).toList();
        ticks.removeAll(due);
        for (ScheduledTick t : due) {
            BlockState s = m_8055_(t.pos);
            if (s.m_60713_(t.block)) t.block.m_213897_(s, (ServerLevel) this, t.pos, f_46441_);
        }
    }

    protected void advanceTime() { gameTime++; }

    public int m_277075_(BlockPos pos, Direction dir) { return m_8055_(pos).m_60775_(this, pos, dir); }
    /** The signal the block at pos gives toward dir; a conducting block passes on the strong signals it receives. */
    public int m_277185_(BlockPos pos, Direction dir) {
        BlockState s = m_8055_(pos);
        int weak = s.m_60746_(this, pos, dir);
        if (!s.m_60734_().conductsSignal(s, this, pos)) return weak;
        for (Direction d : Direction.values()) weak = Math.max(weak, m_277075_(pos.m_121945_(d), d));
        return weak;
    }
    public boolean m_276867_(BlockPos pos) { return m_277086_(pos) > 0; }
    public int m_277086_(BlockPos pos) {
        int best = 0;
        for (Direction d : Direction.values()) best = Math.max(best, m_277185_(pos.m_121945_(d), d));
        return best;
    }

    /** Stand-in: removed entities are dropped at the next tick. */
    public List<Entity> entities() { return entities; }
    public boolean m_7967_(Entity entity) { if (entities.contains(entity)) return false; entities.add(entity); return true; }
    @Nullable public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id && !e.m_213877_()) return e;
        return null;
    }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> !e.m_5833_()); }
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }
    public List<? extends Player> m_6907_() { return m_6443_(Player.class, new AABB(-3e7, -1e4, -3e7, 3e7, 1e4, 3e7), e -> true); }

    public List<AABB> collisionBoxes(@Nullable Entity entity, AABB area) {
        int x0 = (int) Math.floor(area.minX), y0 = (int) Math.floor(area.minY), z0 = (int) Math.floor(area.minZ);
        int x1 = (int) Math.floor(area.maxX), y1 = (int) Math.floor(area.maxY), z1 = (int) Math.floor(area.maxZ);
        List<AABB> out = new ArrayList<>();
        if ((long) (x1 - x0 + 1) * (y1 - y0 + 1) * (z1 - z0 + 1) > blocks.size()) {
            for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
                BlockPos p = e.getKey();
                if (p.m_123341_() >= x0 && p.m_123341_() <= x1 && p.m_123342_() >= y0 && p.m_123342_() <= y1 && p.m_123343_() >= z0 && p.m_123343_() <= z1)
                    addBoxes(out, p, e.getValue(), area);
            }
        } else {
            for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
                BlockPos p = new BlockPos(x, y, z);
                BlockState s = blocks.get(p);
                if (s != null) addBoxes(out, p, s, area);
            }
        }
        return out;
    }

    private void addBoxes(List<AABB> out, BlockPos p, BlockState s, AABB area) {
        for (AABB b : s.m_60812_(this, p).m_83299_()) {
            AABB w = b.m_82338_(p);
            if (w.m_82381_(area)) out.add(w);
        }
    }

    /**
     * Only block boxes count here; Minecraft also counts collidable entities and the world border.
     */
    public boolean m_45756_(@Nullable Entity entity, AABB box) { return collisionBoxes(entity, box).isEmpty(); }
    public boolean m_45772_(AABB box) { return m_45756_(null, box); }

    /**
     * Does nothing here, as do the next three, where Minecraft's levels play sounds, show
     * particles and dispatch game events.
     */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    public void m_220400_(@Nullable Entity entity, GameEvent event, Vec3 pos) {}

    /**
     * Throws here, whereas Minecraft creates and runs the explosion.
     */
    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        throw new UnsupportedOperationException("explosions are not part of the stand-in");
    }

    /**
     * Has only one constant here; Minecraft's enum also has block, mob and TNT interactions.
     */
    public enum ExplosionInteraction { NONE }
}

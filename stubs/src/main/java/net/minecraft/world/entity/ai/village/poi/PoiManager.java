// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.village.poi.PoiManager: points of interest found from the level's blocks.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class PoiManager {
    private final Level level;

    public PoiManager(Level level) { this.level = level; }

    /** The nearest block whose state belongs to a registered type passing the filter (no tickets kept). */
    public Optional<BlockPos> m_27192_(Predicate<Holder<PoiType>> filter, BlockPos center, int radius, Occupancy occupancy) {
        BlockPos best = null;
        double bestDist = (double) radius * radius;
        for (Map.Entry<BlockPos, BlockState> e : level.blocks().entrySet()) {
            BlockPos p = e.getKey();
            double d = p.m_123331_(center);
            // Equal distances go to the lowest y, then x, then z; the real manager reads its
            // stored points instead of scanning every block.
            if (d > bestDist || best != null && d == bestDist && compare(p, best) >= 0) continue;
            for (PoiType type : ForgeRegistries.POI_TYPES.getValues()) {
                if (!type.matchingStates().contains(e.getValue())) continue;
                var key = ResourceKey.m_135785_(ForgeRegistries.POI_TYPES.getRegistryKey(), ForgeRegistries.POI_TYPES.getKey(type));
                if (filter.test(Holder.of(key, type))) { best = p; bestDist = d; break; }
            }
        }
        return Optional.ofNullable(best);
    }

    private static int compare(BlockPos a, BlockPos b) {
        int c = Integer.compare(a.m_123342_(), b.m_123342_());
        if (c == 0) c = Integer.compare(a.m_123341_(), b.m_123341_());
        return c != 0 ? c : Integer.compare(a.m_123343_(), b.m_123343_());
    }

    public enum Occupancy { ANY }
}

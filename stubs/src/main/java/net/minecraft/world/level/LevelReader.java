// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelReader.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/**
 * Offers only the empty-block test, where Minecraft's reader also covers heights, light, biomes
 * and chunks.
 */
public interface LevelReader extends BlockGetter {
    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.LootDataManager: declared for the game tests; the loot engine is not rebuilt.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    /**
     * This always throws, whereas Minecraft returns the table, or the empty table for an unknown
     * id.
     */
    public LootTable m_278676_(ResourceLocation id) { throw new UnsupportedOperationException("the loot engine is not part of the stand-in"); }
    public LootTable getLootTable(ResourceLocation id) { return m_278676_(id); }
}

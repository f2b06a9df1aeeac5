// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.LootTable: only the empty table the game tests compare with.
package net.minecraft.world.level.storage.loot;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable();
    public static final LootTable EMPTY = f_79105_;
}

// Stand-in for Minecraft 1.20.1's net.minecraft.stats.Stats: the custom and item-used stat types.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<ResourceLocation> f_12988_ = new StatType<>("minecraft:custom", false);
    public static final StatType<Item> f_12982_ = new StatType<>("minecraft:used", true);
}

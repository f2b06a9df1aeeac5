// Stand-in for Minecraft 1.20.1's net.minecraft.stats.StatsCounter: values per stat.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.player.Player;

public class StatsCounter {
    private final Map<Stat<?>, Integer> values = new HashMap<>();

    public void m_6085_(Player player, Stat<?> stat, int value) { values.put(stat, value); }
    public int m_13015_(Stat<?> stat) { return values.getOrDefault(stat, 0); }
}

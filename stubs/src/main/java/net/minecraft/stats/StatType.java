// Stand-in for Minecraft 1.20.1's net.minecraft.stats.StatType: the stats of one kind, made on first use.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> stats;

    /**
     * The game keys all stat types by identity; byIdentity false here uses equals.
     */
    StatType(String name, boolean byIdentity) { this.name = name; stats = byIdentity ? new IdentityHashMap<>() : new LinkedHashMap<>(); }

    public boolean m_12897_(T value) { return stats.containsKey(value); }
    public Stat<T> m_12899_(T value, StatFormatter formatter) { return stats.computeIfAbsent(value, v -> new Stat<>(this, v, formatter)); }
    public Stat<T> m_12902_(T value) { return m_12899_(value, StatFormatter.f_12873_); }
    @Override public String toString() { return name; }
}

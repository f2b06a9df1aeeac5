// Stand-in for Minecraft 1.20.1's net.minecraft.stats.Stat: one counted thing of a stat type.
package net.minecraft.stats;

public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    /**
     * The formatter is dropped here; Minecraft keeps it for display.
     */
    Stat(StatType<T> type, T value, StatFormatter formatter) { this.type = type; this.value = value; }

    @Override public String toString() { return type + ":" + value; }
}

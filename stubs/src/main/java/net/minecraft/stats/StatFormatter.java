// Stand-in for Minecraft 1.20.1's net.minecraft.stats.StatFormatter: how a stat's value reads.
package net.minecraft.stats;

public interface StatFormatter {
    /**
     * Gives "1234" for 1234; Minecraft's groups digits, "1,234".
     */
    StatFormatter f_12873_ = Integer::toString;

    String m_12882_(int value);
}

// Stand-in for Minecraft 1.20.1's net.minecraft.util.Mth: only what the soccer mod calls.
package net.minecraft.util;

public final class Mth {
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    public static double m_144952_(double v) { return v * v; }
    public static int m_14107_(double v) { return (int) Math.floor(v); }

    private Mth() {}
}

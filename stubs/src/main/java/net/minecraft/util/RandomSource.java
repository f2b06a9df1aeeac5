// Stand-in for Minecraft 1.20.1's net.minecraft.util.RandomSource: only what the soccer mod calls.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    private RandomSource(Random random) { this.random = random; }

    public static RandomSource m_216327_() { return new RandomSource(new Random()); }
    public static RandomSource m_216335_(long seed) { return new RandomSource(new Random(seed)); }
    /** Official name of {@link #m_216335_}, used by the game tests. */
    public static RandomSource create(long seed) { return m_216335_(seed); }

    public float m_188501_() { return random.nextFloat(); }
    public double m_188500_() { return random.nextDouble(); }
    public double m_188583_() { return random.nextGaussian(); }
    public int m_188503_(int bound) { return random.nextInt(bound); }
    public boolean m_188499_() { return random.nextBoolean(); }
}

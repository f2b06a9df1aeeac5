// Stand-in for Minecraft 1.20.1's net.minecraft.world.flag.FeatureFlagSet: a parameter type only; the stand-in has no feature flags.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    public static final FeatureFlagSet EMPTY = new FeatureFlagSet();
}

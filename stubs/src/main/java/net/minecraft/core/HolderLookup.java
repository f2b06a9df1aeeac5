// Stand-in for Minecraft 1.20.1's net.minecraft.core.HolderLookup: only the Provider type, a parameter type here.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}

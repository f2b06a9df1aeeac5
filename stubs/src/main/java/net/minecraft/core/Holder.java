// Stand-in for Minecraft 1.20.1's net.minecraft.core.Holder: only what the soccer mod calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    boolean m_203565_(ResourceKey<T> key);

    /** Stand-in helper: a holder of a registered value under its key. */
    static <T> Holder<T> of(ResourceKey<T> key, T value) {
        return new Holder<>() {
            public boolean m_203565_(ResourceKey<T> k) { return key.equals(k); }
            public String toString() { return "Holder[" + key + "]"; }
        };
    }
}

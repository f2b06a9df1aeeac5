// Stand-in only (no Forge counterpart): holds one IForgeRegistry per registry key, created on first use.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.slf4j.LoggerFactory;

/**
 * Keeps one registry per key in a static map, creating it on first lookup; keys() returns them in
 * creation order.
 */
public final class StandInRegistries {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> IForgeRegistry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (IForgeRegistry<T>) REGISTRIES.computeIfAbsent(key, k -> new Impl<>((ResourceKey<Registry<T>>) key));
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static synchronized List<ResourceKey<? extends Registry<?>>> keys() { return new ArrayList(REGISTRIES.keySet()); }

    private static final class Impl<V> implements IForgeRegistry<V> {
        private final ResourceKey<Registry<V>> key;
        private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
        private final Map<V, ResourceLocation> ids = new HashMap<>();

        Impl(ResourceKey<Registry<V>> key) { this.key = key; }

        @Override public synchronized void register(ResourceLocation id, V value) {
            V old = byId.put(id, value);
            // A repeated id logs a warning and the newer value replaces the old one, unlike
            // Forge's registry, which rejects a name registered twice.
            if (old != null) {
                LoggerFactory.getLogger(StandInRegistries.class).warn("{} registered twice in {}; the second value replaces the first", id, key);
                ids.remove(old);
            }
            ids.put(value, id);
        }

        @Override public ResourceLocation getKey(V value) { return ids.get(value); }

        @Override public V getValue(ResourceLocation id) { return byId.get(id); }

        @Override public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

        @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(byId.values()); }

        @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }

        @Override public String toString() { return "Registry[" + key.m_135782_() + "]"; }
    }

    private StandInRegistries() {}
}

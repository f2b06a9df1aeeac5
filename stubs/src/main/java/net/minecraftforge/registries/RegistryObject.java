// Stand-in for Forge's net.minecraftforge.registries.RegistryObject: a registry entry's id, filled with its value at registration.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds an id and a value that only bind sets, unlike Forge, whose objects look their value up in
 * the registry.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<T> key;
    private T value;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.key = ResourceKey.m_135785_((ResourceKey) registryKey, name);
    }

    /** Throws before registration, as in Forge. */
    @Override public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + name); }

    public ResourceLocation getId() { return name; }

    public ResourceKey<T> getKey() { return key; }

    public boolean isPresent() { return value != null; }

    @SuppressWarnings("unchecked")
    void bind(Object registered) { value = (T) registered; }

    @Override public String toString() { return "RegistryObject[" + name + "]"; }
}

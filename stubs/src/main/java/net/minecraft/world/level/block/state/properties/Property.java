// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.Property: a named set of values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.util.StringRepresentable;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) { this.name = name; this.values = List.copyOf(values); }

    public String m_61708_() { return name; }
    public List<T> m_6908_() { return values; }

    /** Stand-in helper: the value as written in a state's text form. */
    public String valueName(Comparable<?> v) {
        return v instanceof StringRepresentable s ? s.m_7912_()
                : v instanceof Enum<?> e ? e.name().toLowerCase(java.util.Locale.ROOT) : String.valueOf(v);
    }
    /**
     * Minecraft's also lists the value class and values.
     */
    @Override public String toString() { return name; }
}

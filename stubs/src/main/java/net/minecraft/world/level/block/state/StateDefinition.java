// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.StateDefinition: every combination of the properties.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final ImmutableList<S> states;

    private StateDefinition(List<S> states) { this.states = ImmutableList.copyOf(states); }

    public S m_61090_() { return states.get(0); }
    public ImmutableList<S> m_61056_() { return states; }

    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {}

        public Builder<O, S> m_61104_(Property<?>... props) {
            // A repeated property object is skipped silently, while Minecraft's builder throws
            // IllegalArgumentException for a duplicate property name; names and values are not
            // checked here and the owner is ignored.
            for (Property<?> p : props) if (!properties.contains(p)) properties.add(p);
            return this;
        }

        /** Stand-in helper: one state per combination; the factory gets the values and the shared value->state table. */
        public StateDefinition<O, S> build(BiFunction<Map<Property<?>, Comparable<?>>, Map<Map<Property<?>, Comparable<?>>, S>, S> factory) {
            List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
            combos.add(new LinkedHashMap<>());
            for (Property<?> p : properties) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<Property<?>, Comparable<?>> c : combos)
                    for (Comparable<?> v : p.m_6908_()) { Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c); m.put(p, v); next.add(m); }
                combos = next;
            }
            Map<Map<Property<?>, Comparable<?>>, S> table = new HashMap<>();
            List<S> states = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) {
                S s = factory.apply(Collections.unmodifiableMap(c), table);
                table.put(c, s);
                states.add(s);
            }
            return new StateDefinition<>(states);
        }
    }
}

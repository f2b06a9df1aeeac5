// Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec: commented, sectioned, range-checked values over a night-config config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;


public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) { this.values = List.copyOf(values); this.sectionComments = sectionComments; }

    /** Stand-in: the loaded data, null when unloaded. */
    public void setConfig(CommentedConfig config) { this.config = config; afterReload(); }

    /**
     * Checks only the defined values, while Forge's spec also counts keys that the spec does not
     * define as incorrect.
     */
    public boolean isCorrect(CommentedConfig data) {
        for (ConfigValue<?> v : values) if (!v.valid.test(data.get(v.path))) return false;
        return true;
    }

    /** Puts the default where a value is missing or wrong and restores the comments. */
    public int correct(CommentedConfig data) {
        // Unknown keys stay in the data here, while Forge's correct removes them and counts each
        // removal.
        int changed = 0;
        for (ConfigValue<?> v : values) {
            if (!v.valid.test(data.get(v.path))) { data.set(v.path, v.defaultValue); changed++; }
            data.setComment(v.path, v.comment);
        }
        sectionComments.forEach((path, comment) -> { if (data.get(path) instanceof Config) data.setComment(path, comment); });
        return changed;
    }

    /** Out-of-range or missing values read as their defaults. */
    public void afterReload() { for (ConfigValue<?> v : values) v.reload(config); }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }

        public Builder push(String section) {
            path.addAll(Arrays.asList(section.split("\\.")));
            if (comment != null) sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            if (path.isEmpty()) throw new IllegalArgumentException("Attempted to pop 1 elements when we only had: " + path);
            path.remove(path.size() - 1);
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(key(name), defaultValue, comment(min + " ~ " + max),
                    o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(key(name), defaultValue, comment(min + " ~ " + max),
                    o -> (o instanceof Integer || o instanceof Long) && ((Number) o).longValue() >= min && ((Number) o).longValue() <= max));
        }

        public ForgeConfigSpec build() {
            if (!path.isEmpty()) throw new IllegalStateException("Missing pop before build: " + path);
            return new ForgeConfigSpec(values, sectionComments);
        }

        private List<String> key(String name) {
            List<String> key = new ArrayList<>(path);
            key.addAll(Arrays.asList(name.split("\\.")));
            return List.copyOf(key);
        }

        /**
         * The range text is always min ~ max, e.g. 0 ~ 2147483647, where Forge writes > 0 for an
         * int range whose max is Integer.MAX_VALUE and < max for one whose min is
         * Integer.MIN_VALUE.
         */
        private String comment(String range) {
            String c = (comment == null ? "" : comment + "\n") + "Range: " + range;
            comment = null;
            return c;
        }

        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> valid;
        private final Function<Object, T> convert;
        private volatile T value;

        ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> valid, Function<Object, T> convert) {
            this.path = path; this.defaultValue = defaultValue; this.comment = comment; this.valid = valid; this.convert = convert;
        }

        @Override public T get() {
            T v = value;
            if (v == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return v;
        }

        private void reload(CommentedConfig data) {
            if (data == null) { value = null; return; }
            Object raw = data.get(path);
            value = valid.test(raw) ? convert.apply(raw) : defaultValue;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, String comment, Predicate<Object> valid) {
            super(path, def, comment, valid, o -> ((Number) o).doubleValue());
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, String comment, Predicate<Object> valid) {
            super(path, def, comment, valid, o -> ((Number) o).intValue());
        }
    }
}

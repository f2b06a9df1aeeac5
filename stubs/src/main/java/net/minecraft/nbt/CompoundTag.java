// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.CompoundTag: a map-backed tag with what the mod and stand-in call.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    /** Values: Byte, Short, Integer, Long, Float, Double, String, int[], or a Tag (CompoundTag, ListTag). */
    private final Map<String, Object> values = new LinkedHashMap<>();

    static byte typeOf(Object v) {
        if (v instanceof Byte) return TAG_BYTE;
        if (v instanceof Short) return TAG_SHORT;
        if (v instanceof Integer) return TAG_INT;
        if (v instanceof Long) return TAG_LONG;
        if (v instanceof Float) return TAG_FLOAT;
        if (v instanceof Double) return TAG_DOUBLE;
        if (v instanceof String) return TAG_STRING;
        if (v instanceof int[]) return TAG_INT_ARRAY;
        return v instanceof Tag t ? t.m_7060_() : 0;
    }
    static Object copyOf(Object v) { return v instanceof Tag t ? t.m_6426_() : v instanceof int[] a ? a.clone() : v; }

    @Override public byte m_7060_() { return TAG_COMPOUND; }
    @Override public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        values.forEach((k, v) -> c.values.put(k, copyOf(v)));
        return c;
    }

    public void m_128405_(String key, int v) { values.put(key, v); }
    public void m_128350_(String key, float v) { values.put(key, v); }
    public void m_128347_(String key, double v) { values.put(key, v); }
    public void m_128379_(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }
    public void m_128359_(String key, String v) { values.put(key, v); }
    public void m_128362_(String key, UUID v) {
        long m = v.getMostSignificantBits(), l = v.getLeastSignificantBits();
        values.put(key, new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }
    /**
     * Returns the tag just stored and accepts null, unlike Minecraft, which rejects a null tag and
     * returns the tag the key held before.
     */
    public Tag m_128365_(String key, Tag tag) { values.put(key, tag); return tag; }
    public void m_128473_(String key) { values.remove(key); }

    public boolean m_128441_(String key) { return values.containsKey(key); }
    /** Whether {@code key} holds a tag of {@code type}; 99 means any number. */
    public boolean m_128425_(String key, int type) {
        byte t = typeOf(values.get(key));
        return t == type || type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE;
    }
    public boolean m_128403_(String key) { return values.get(key) instanceof int[] a && a.length == 4; }

    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }
    public int m_128451_(String key) { return number(key).intValue(); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public UUID m_128342_(String key) {
        // A missing or malformed value gives the all-zero UUID here, unlike Minecraft, which
        // throws.
        int[] a = values.get(key) instanceof int[] i && i.length == 4 ? i : new int[4];
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /** The list under {@code key} if its elements are of {@code elementType}, else an empty list. */
    public ListTag m_128437_(String key, int elementType) {
        return values.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == elementType) ? l : new ListTag();
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof CompoundTag c) || !c.values.keySet().equals(values.keySet())) return false;
        for (var e : values.entrySet()) if (!java.util.Objects.deepEquals(e.getValue(), c.values.get(e.getKey()))) return false;
        return true;
    }
    /**
     * Hashes only the key set, unlike Minecraft, which hashes keys and values; tags that are equal
     * still hash alike.
     */
    @Override public int hashCode() { return values.keySet().hashCode(); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        // Prints numbers and int arrays plainly, unlike Minecraft's SNBT text with type suffixes
        // such as 1b or 3.0f.
        values.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':')
                .append(v instanceof int[] a ? java.util.Arrays.toString(a) : v instanceof String s ? '"' + s + '"' : v));
        return b.append('}').toString();
    }
}

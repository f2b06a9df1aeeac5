// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.ListTag: a list of tags with what the stand-in calls.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts tags of mixed types, unlike Minecraft's ListTag, which refuses an element of another
 * type.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override public byte m_7060_() { return TAG_LIST; }
    @Override public ListTag m_6426_() {
        ListTag l = new ListTag();
        for (Tag t : this) l.add(t.m_6426_());
        return l;
    }
    /** The element type id, 0 when empty. */
    public int m_7264_() { return isEmpty() ? 0 : get(0).m_7060_(); }
    public CompoundTag m_128728_(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
}

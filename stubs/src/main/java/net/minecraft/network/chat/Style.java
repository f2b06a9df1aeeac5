// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Style: the set of formats applied to a text.
package net.minecraft.network.chat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style f_131099_ = new Style(EnumSet.noneOf(ChatFormatting.class));
    private final Set<ChatFormatting> formats;

    private Style(EnumSet<ChatFormatting> formats) { this.formats = Collections.unmodifiableSet(formats); }

    /** A style with {@code f} added (a colour replaces the earlier colour). */
    public Style m_131157_(ChatFormatting f) {
        EnumSet<ChatFormatting> s = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        // Any format but bold clears every other format here; Minecraft's Style keeps the colour
        // when a non-colour format is added.
        if (f != ChatFormatting.BOLD) s.removeIf(o -> o != ChatFormatting.BOLD);
        s.add(f);
        return new Style(s);
    }

    @Override public boolean equals(Object o) { return o instanceof Style s && s.formats.equals(formats); }
    @Override public int hashCode() { return formats.hashCode(); }
    @Override public String toString() { return "Style" + formats; }
}

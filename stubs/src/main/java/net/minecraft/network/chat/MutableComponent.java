// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.MutableComponent: only what the soccer mod calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private Style style = Style.f_131099_;

    MutableComponent(ComponentContents contents) { this.contents = contents; }

    @Override public ComponentContents m_214077_() { return contents; }

    /**
     * Any format but bold drops the earlier non-bold formats here, unlike Minecraft, where a
     * colour replaces only the colour.
     */
    public MutableComponent m_130940_(ChatFormatting f) { style = style.m_131157_(f); return this; }
    public MutableComponent m_130944_(ChatFormatting... fs) { for (ChatFormatting f : fs) m_130940_(f); return this; }

    @Override public boolean equals(Object o) { return o instanceof MutableComponent m && m.contents.equals(contents) && m.style.equals(style); }
    @Override public int hashCode() { return contents.hashCode() * 31 + style.hashCode(); }
    @Override public String toString() { return "Component{" + contents + ", " + style + "}"; }
}

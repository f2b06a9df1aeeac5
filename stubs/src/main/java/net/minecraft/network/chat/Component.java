// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Component: only what the soccer mod calls.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    ComponentContents m_214077_();
    Style m_7383_();
    List<Component> m_7360_();

    /** The plain text: the contents rendered through the language, then the siblings. */
    default String getString() {
        StringBuilder b = new StringBuilder(m_214077_().render());
        for (Component c : m_7360_()) b.append(c.getString());
        return b.toString();
    }
    default MutableComponent m_6881_() { return new MutableComponent(m_214077_(), m_7383_(), m_7360_()); }

    static MutableComponent m_237115_(String key) { return m_237110_(key); }
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args), Style.f_131099_, List.of());
    }
    static MutableComponent m_237113_(String text) { return new MutableComponent(new LiteralContents(text), Style.f_131099_, List.of()); }
    static MutableComponent m_237119_() { return new MutableComponent(ComponentContents.f_237124_, Style.f_131099_, List.of()); }
}

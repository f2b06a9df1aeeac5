// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Component: only what the soccer mod calls.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    ComponentContents m_214077_();

    /** The plain text: the contents rendered through the language. */
    default String getString() { return m_214077_().render(); }

    static MutableComponent m_237115_(String key) { return m_237110_(key); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(new TranslatableContents(key, args)); }
    static MutableComponent m_237113_(String text) { return new MutableComponent(new LiteralContents(text)); }
    static MutableComponent m_237119_() { return new MutableComponent(ComponentContents.f_237124_); }
}

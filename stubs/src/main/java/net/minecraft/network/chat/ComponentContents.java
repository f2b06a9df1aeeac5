// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.ComponentContents: what a text holds before its siblings.
package net.minecraft.network.chat;

public interface ComponentContents {
    ComponentContents f_237124_ = new ComponentContents() {
        public String render() { return ""; }
        public String toString() { return "empty"; }
    };

    /** Stand-in helper: this content as plain text. */
    String render();
}

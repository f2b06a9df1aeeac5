// Stand-in for Minecraft 1.20.1's net.minecraft.client.KeyMapping: a key binding and whether it is held down.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private boolean down;

    /**
     * Key code and category are ignored here; Minecraft's constructor also registers the mapping
     * by name.
     */
    public KeyMapping(String name, int keyCode, String category) { this.name = name; }

    public boolean m_90857_() { return down; }

    /** Stand-in: what the keyboard handler would set on press and release. */
    public void setDown(boolean down) { this.down = down; }

    @Override public String toString() { return name; }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.DyeColor: the sixteen dyes with their ids, names and colours.
package net.minecraft.world.item;

import net.minecraft.util.StringRepresentable;

/**
 * Keeps names and diffuse colours only; Minecraft's enum also carries numeric ids, map, firework
 * and text colours.
 */
public enum DyeColor implements StringRepresentable {
    WHITE("white", 0xF9FFFE), ORANGE("orange", 0xF9801D), MAGENTA("magenta", 0xC74EBD),
    LIGHT_BLUE("light_blue", 0x3AB3DA), YELLOW("yellow", 0xFED83D), LIME("lime", 0x80C71F),
    PINK("pink", 0xF38BAA), GRAY("gray", 0x474F52), LIGHT_GRAY("light_gray", 0x9D9D97),
    CYAN("cyan", 0x169C9C), PURPLE("purple", 0x8932B8), BLUE("blue", 0x3C44AA),
    BROWN("brown", 0x835432), GREEN("green", 0x5E7C16), RED("red", 0xB02E26), BLACK("black", 0x1D1D21);

    private final String name;
    private final float[] diffuse;

    DyeColor(String name, int rgb) {
        this.name = name;
        diffuse = new float[] {(rgb >> 16 & 255) / 255f, (rgb >> 8 & 255) / 255f, (rgb & 255) / 255f};
    }

    public String m_41065_() { return name; }
    public float[] m_41068_() { return diffuse; }
    @Override public String m_7912_() { return name; }
    @Override public String toString() { return name; }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.texture.OverlayTexture: the packed "no overlay" coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** u 0, v 10, packed as u | v << 16. */
    public static final int f_118083_ = 10 << 16;
}

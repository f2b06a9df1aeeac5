// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.MapColor: plain markers (maps are not drawn).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283757_ = new MapColor(), f_283811_ = new MapColor(), f_283825_ = new MapColor(), f_283930_ = new MapColor();
}

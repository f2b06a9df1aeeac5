// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluids: empty and water.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid("empty", 0f);
    /** Water; a source block's own height is 8/9 of the block. */
    public static final Fluid f_76193_ = new Fluid("water", 8f / 9f);
}

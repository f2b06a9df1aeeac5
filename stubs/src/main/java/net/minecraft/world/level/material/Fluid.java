// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluid: a named fluid with its resting state.
package net.minecraft.world.level.material;

public class Fluid {
    private final String name;
    private final FluidState state;

    /** Stand-in: the id path and the height of the still (source) state. */
    public Fluid(String name, float ownHeight) { this.name = name; this.state = new FluidState(this, ownHeight); }

    public FluidState m_76145_() { return state; }
    /** Stand-in helper: the id path. */
    public String name() { return name; }
    @Override public String toString() { return "minecraft:" + name; }
}

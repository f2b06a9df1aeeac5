// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.FluidState: a fluid and its height in the block.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;

public class FluidState {
    private final Fluid type;
    private final float ownHeight;

    FluidState(Fluid type, float ownHeight) { this.type = type; this.ownHeight = ownHeight; }

    public Fluid m_76152_() { return type; }
    public boolean m_76178_() { return type == Fluids.f_76191_; }
    /** Height in the block: the whole block when the same fluid lies above, its own height otherwise. */
    public float m_76155_(BlockGetter level, BlockPos pos) { return !m_76178_() && level.m_6425_(pos.m_7494_()).m_76152_() == type ? 1f : ownHeight; }
    /** Fluid tags hold the fluid of their own name (minecraft:water holds water). */
    public boolean m_205070_(TagKey<Fluid> tag) { return !m_76178_() && tag.f_203868_().m_135815_().equals(type.name()); }
    @Override public String toString() { return "FluidState{" + type + "}"; }
}

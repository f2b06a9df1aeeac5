// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.BlockParticleOption: a plain value.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public record BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) implements ParticleOptions {
}

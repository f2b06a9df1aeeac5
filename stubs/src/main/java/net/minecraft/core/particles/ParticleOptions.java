// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleOptions: particles are plain values.
package net.minecraft.core.particles;

public interface ParticleOptions {
}

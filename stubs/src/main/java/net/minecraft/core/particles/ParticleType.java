// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleType: particles are plain values.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}

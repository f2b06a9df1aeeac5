// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.SimpleParticleType: particles are plain values.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
}

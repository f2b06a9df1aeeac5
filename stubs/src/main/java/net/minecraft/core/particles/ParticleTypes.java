// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes: the particle types the mod names.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>(); // block
    public static final SimpleParticleType f_123759_ = new SimpleParticleType(), f_123767_ = new SimpleParticleType(),
            f_123797_ = new SimpleParticleType(), f_123815_ = new SimpleParticleType(), f_175828_ = new SimpleParticleType();

    private ParticleTypes() {}
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.Snowball: only what the soccer mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** Flies under gravity 0.03, hurts what it hits for 0 (thrown damage) and is gone after its first hit. */
public class Snowball extends Projectile {
    public Snowball(EntityType<? extends Snowball> type, Level level) { super(type, level); }
    public Snowball(Level level, double x, double y, double z) { this(EntityType.f_20477_, level); m_6034_(x, y, z); }

    @Override protected void m_8097_() {}
    @Override public void m_8119_() { super.m_8119_(); if (!m_9236_().f_46443_) fly(0.03); }
    @Override protected void m_6532_(HitResult hit) { super.m_6532_(hit); m_146870_(); }
    /**
     * Always 0 here; Minecraft deals 3 to blazes.
     */
    @Override protected void m_5790_(EntityHitResult hit) { hit.m_82443_().m_6469_(m_269291_().m_269390_(this, m_19749_()), 0); }
}

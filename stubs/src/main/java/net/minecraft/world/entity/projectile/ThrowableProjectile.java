// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.ThrowableProjectile: only what the stand-in's snowball needs.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/** A thrown thing: flies under gravity 0.03 and is gone after its first hit. */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    @Override protected void m_8097_() {}

    @Override public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) fly(0.03);
    }

    @Override protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        m_146870_();
    }
}

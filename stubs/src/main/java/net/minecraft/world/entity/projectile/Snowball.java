// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.Snowball: only what the soccer mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** A snowball: hurts what it hits for 0 through a thrown (projectile) damage source. */
public class Snowball extends ThrowableProjectile {
    public Snowball(EntityType<? extends Snowball> type, Level level) { super(type, level); }
    public Snowball(Level level, double x, double y, double z) { super(EntityType.f_20477_, x, y, z, level); }

    @Override protected void m_5790_(EntityHitResult hit) {
        hit.m_82443_().m_6469_(m_269291_().m_269390_(this, m_19749_()), 0);
    }
}

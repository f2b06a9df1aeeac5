// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.AbstractArrow: only what the soccer mod and the stand-in call.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/** An arrow: flies under gravity, hurts the first entity it meets (2 x speed), sticks in blocks. */
public abstract class AbstractArrow extends Projectile {
    private boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) { this(type, level); m_6034_(x, y, z); }

    @Override protected void m_8097_() {}

    @Override public void m_8119_() { super.m_8119_(); if (!inGround && !m_9236_().f_46443_) fly(0.05); }

    @Override protected void m_5790_(EntityHitResult hit) {
        // Fixed base damage 2 and no critical bonus; Minecraft's base damage can be changed.
        float damage = (float) Math.ceil(2.0 * m_20184_().m_82553_());
        if (hit.m_82443_().m_6469_(m_269291_().m_269418_(this, m_19749_()), damage)) m_146870_();
        else m_20256_(m_20184_().m_82490_(-0.1));
    }

    @Override protected void m_8060_(BlockHitResult hit) {
        super.m_8060_(hit);
        Vec3 p = hit.m_82450_();
        m_6034_(p.f_82479_, p.f_82480_, p.f_82481_);
        m_20256_(Vec3.f_82478_);
        inGround = true;
    }
}

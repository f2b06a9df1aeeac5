// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.Projectile: only what the soccer mod calls.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(@Nullable Entity owner) { cachedOwner = owner; ownerUUID = owner == null ? null : owner.m_20148_(); }

    @Nullable public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID == null) return null;
        for (Entity e : m_9236_().entities()) {
            if (ownerUUID.equals(e.m_20148_()) && !e.m_213877_()) return cachedOwner = e;
        }
        return null;
    }

    /**
     * Saves only the owner, not vanilla's left-owner and shot flags.
     */
    @Override protected void m_7380_(CompoundTag tag) { if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID); }
    @Override protected void m_7378_(CompoundTag tag) { if (tag.m_128403_("Owner")) { ownerUUID = tag.m_128342_("Owner"); cachedOwner = null; } }

    protected void m_6532_(HitResult hit) { if (hit instanceof EntityHitResult e) m_5790_(e); else if (hit instanceof BlockHitResult b) m_8060_(b); }
    protected void m_5790_(EntityHitResult hit) {}
    protected void m_8060_(BlockHitResult hit) { BlockState state = m_9236_().m_8055_(hit.m_82425_()); state.m_60669_(m_9236_(), state, hit, this); }

    /**
     * Never hits its owner, where vanilla lets a projectile hit its owner once it has left the
     * owner's box.
     */
    protected boolean m_5603_(Entity target) { return !target.m_5833_() && target.m_6084_() && target.m_6087_() && target != m_19749_(); }

    /** Stand-in flight: hits the first entity or block box crossed this tick, else moves on under drag and gravity. */
    protected void fly(double gravity) {
        Vec3 from = m_20182_(), v = m_20184_(), to = from.m_82549_(v);
        HitResult hit = null;
        double best = Double.MAX_VALUE;
        for (AABB box : m_9236_().collisionBoxes(this, new AABB(from, to).m_82400_(1.0E-3))) {
            Optional<Vec3> at = box.m_82371_(from, to);
            if (at.isPresent() && at.get().m_82557_(from) < best) {
                best = at.get().m_82557_(from);
                hit = new BlockHitResult(at.get(), face(box, at.get()), BlockPos.m_274446_(box.m_82399_()), false);
            }
        }
        EntityHitResult entityHit = ProjectileUtil.m_37304_(m_9236_(), this, from, to, m_20191_().m_82369_(v).m_82400_(1), this::m_5603_);
        if (entityHit != null && entityHit.m_82450_().m_82557_(from) <= best) hit = entityHit;
        if (hit != null) {
            m_6532_(hit);
            if (m_213877_() || hit instanceof BlockHitResult) return;
        }
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        // Drag stays 0.99 even in water, where vanilla projectiles slow far more.
        m_20256_(v.m_82490_(0.99).m_82520_(0, -gravity, 0));
    }

    private static Direction face(AABB box, Vec3 p) {
        double[] d = {p.f_82479_ - box.f_82288_, box.f_82291_ - p.f_82479_, p.f_82480_ - box.f_82289_, box.f_82292_ - p.f_82480_, p.f_82481_ - box.f_82290_, box.f_82293_ - p.f_82481_};
        Direction[] faces = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
        int min = 0;
        for (int i = 1; i < 6; i++) if (d[i] < d[min]) min = i;
        return faces[min];
    }
}

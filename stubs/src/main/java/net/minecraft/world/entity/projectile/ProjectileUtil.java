// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.ProjectileUtil: only what the soccer mod calls.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    /** The nearest entity whose box, inflated by its pick radius, the segment crosses; hit where it enters (from when inside). */
    @Nullable public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter) {
        EntityHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : level.m_6249_(shooter, area, filter)) {
            // Grows each box by its pick radius; Minecraft grows it by 0.3.
            AABB box = e.m_20191_().m_82400_(e.m_6143_());
            Optional<Vec3> at = box.m_82390_(from) ? Optional.of(from) : box.m_82371_(from, to);
            if (at.isEmpty()) continue;
            double d = from.m_82557_(at.get());
            if (d < bestDist) { bestDist = d; best = new EntityHitResult(e, at.get()); }
        }
        return best;
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityDimensions: only what the soccer mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityDimensions {
    public final float f_20377_, f_20378_;

    public EntityDimensions(float width, float height) { f_20377_ = width; f_20378_ = height; }

    public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height); }

    /** Standing on (x, y, z): width across x and z, centred; height up from y. */
    public AABB m_20384_(double x, double y, double z) { double r = f_20377_ / 2.0; return new AABB(x - r, y, z - r, x + r, y + f_20378_, z + r); }
    public AABB m_20393_(Vec3 pos) { return m_20384_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
}

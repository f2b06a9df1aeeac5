// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.item.ItemEntity: only what the soccer mod and the stand-in call.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        this.item = item;
    }

    public ItemStack m_32055_() { return item; }

    @Override protected void m_8097_() {}
    @Override protected void m_7380_(CompoundTag tag) {}
    @Override protected void m_7378_(CompoundTag tag) {}

    /**
     * Only falling and slowing happen here; the real item also merges with nearby stacks, has a
     * pickup delay and despawns.
     */
    @Override public void m_8119_() {
        super.m_8119_();
        Vec3 v = m_20184_().m_82520_(0, -0.04, 0);
        m_20256_(v);
        m_6478_(MoverType.SELF, v);
        double keep = m_20096_() ? 0.6 * 0.98 : 0.98;
        Vec3 after = m_20184_();
        m_20334_(after.f_82479_ * keep, after.f_82480_ * 0.98, after.f_82481_ * keep);
    }
}

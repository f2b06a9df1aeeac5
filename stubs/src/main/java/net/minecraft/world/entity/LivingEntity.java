// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity: only what the soccer mod calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Equipment and health are plain fields here, and each tick moves non-players and pushes
 * overlapping entities.
 */
public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20;
    private float yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    @Override protected void m_8097_() {}
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }
    @Override protected void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) health = tag.m_128457_("Health"); }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slot(hand)); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(slot(hand), stack); }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    /**
     * Empty here, so no arm swing happens, unlike the real method.
     */
    public void m_21190_(InteractionHand hand) {}
    private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }

    protected double defaultBase(Attribute attribute) { return attribute.m_22082_(); }
    /**
     * Each call builds a fresh instance from the default base and the equipped items' modifiers,
     * so changes to it are lost; the real method returns the entity's stored instance.
     */
    public AttributeInstance m_21051_(Attribute attribute) {
        AttributeInstance instance = new AttributeInstance(defaultBase(attribute));
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_()) instance.addModifiers(stack.m_41720_().getAttributeModifiers(slot, stack).get(attribute));
        }
        return instance;
    }
    public double m_21133_(Attribute attribute) { return m_21051_(attribute).m_22135_(); }
    public double m_21172_(Attribute attribute) { return m_21051_(attribute).m_22115_(); }
    public int m_21230_() { return (int) Math.floor(m_21133_(Attributes.f_22284_)); }

    public boolean m_21224_() { return health <= 0; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0; }
    @Override public boolean m_6087_() { return !m_213877_(); }
    @Override public boolean m_6094_() { return m_6084_() && !m_5833_(); }
    /**
     * Damage lowers health directly with no armor or invulnerability ticks, and death removes the
     * entity at once instead of after a death animation.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_6673_(source) || m_21224_()) return false;
        health = Math.max(0, health - amount);
        if (health <= 0) m_142687_(RemovalReason.KILLED);
        return true;
    }

    @Override public float m_6080_() { return yHeadRot; }
    @Override public void m_5616_(float yHeadRot) { this.yHeadRot = yHeadRot; }

    @Override public void m_8119_() { super.m_8119_(); if (!(this instanceof Player)) travel(); pushEntities(); }

    /** Non-players: gravity, a collided move, ground friction and air drag. */
    private void travel() {
        Vec3 v = m_20184_();
        if (!m_20068_()) v = v.m_82520_(0, -0.08, 0);
        m_20256_(v);
        m_6478_(MoverType.SELF, v);
        double keep = m_20096_() ? 0.546 : 0.91;
        Vec3 after = m_20184_();
        m_20334_(after.f_82479_ * keep, after.f_82480_ * 0.98, after.f_82481_ * keep);
    }

    private void pushEntities() {
        if (m_9236_().f_46443_ || !m_6084_()) return;
        for (Entity e : m_9236_().m_6249_(this, m_20191_(), e -> e.m_6094_() && !e.m_213877_())) e.m_7334_(this);
    }

    // ----- official names, used by the game tests -----
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { m_8061_(slot, stack); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { m_21008_(hand, stack); }
    public ItemStack getMainHandItem() { return m_21205_(); }
    public ItemStack getOffhandItem() { return m_21206_(); }
    public double getAttributeValue(Attribute attribute) { return m_21133_(attribute); }
    public double getAttributeBaseValue(Attribute attribute) { return m_21172_(attribute); }
    public int getArmorValue() { return m_21230_(); }
}

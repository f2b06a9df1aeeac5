// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity: only what the soccer mod calls.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final double EPS = 1.0E-7;

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private AABB bb;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean onGround, shiftKeyDown, sprinting;
    private float maxUpStep;
    @Nullable private Component customName;
    @Nullable private RemovalReason removalReason;

    public double f_19854_, f_19856_;
    public boolean f_19794_, f_19862_, f_19863_, f_19812_;
    public int f_19797_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type; this.level = level; f_19804_ = new SynchedEntityData(this);
        // No Forge EntityConstructing event is posted here, unlike the game, which posts one while
        // the entity is built.
        m_8097_();
        m_6034_(0, 0, 0);
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    public void m_7350_(EntityDataAccessor<?> key) {}

    public SynchedEntityData m_20088_() { return f_19804_; }
    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public Level m_9236_() { return level; }
    @Nullable public MinecraftServer m_20194_() { return level.m_7654_(); }
    public DamageSources m_269291_() { return level.m_269111_(); }

    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return BlockPos.m_274446_(position); }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); bb = m_6972_().m_20384_(x, y, z); }
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); f_19854_ = x; f_19856_ = z; }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_146922_(yRot); m_146926_(xRot); m_6027_(x, y, z); }
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    protected EntityDimensions m_6972_() { return type.m_20680_(); }
    public AABB m_20191_() { return bb; }
    public float m_20205_() { return m_6972_().f_20377_; }
    public float m_20206_() { return m_6972_().f_20378_; }
    public float m_20192_() { return m_20206_() * 0.85f; }
    public double m_20188_() { return m_20186_() + m_20192_(); }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    /**
     * Returns the body yaw here, where the game's base entity returns 0; the look vector below is
     * built from it.
     */
    public float m_6080_() { return yRot; }
    public void m_5616_(float yHeadRot) {}
    /** Look vector: yaw 0 looks toward +z, yaw 90 toward -x, positive pitch looks down. */
    public Vec3 m_20252_(float partial) { return Vec3.m_82498_(xRot, m_6080_()); }
    /**
     * Spreads half as far as the game, which scales by the full box width; the z version below
     * does the same.
     */
    public double m_20208_(double scale) { return m_20185_() + (2 * f_19796_.m_188500_() - 1) * scale * m_20205_() / 2; }
    public double m_20262_(double scale) { return m_20189_() + (2 * f_19796_.m_188500_() - 1) * scale * m_20205_() / 2; }
    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public double m_20280_(Entity e) { return m_20238_(e.m_20182_()); }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
    public static double m_20150_() { return 1.0; }
    public boolean m_6783_(double distanceSqr) { double size = bb.m_82362_() * 64 * m_20150_(); return distanceSqr < size * size; }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public boolean m_20096_() { return onGround; }
    /**
     * Always false here; the game reads the entity's synced no-gravity flag.
     */
    public boolean m_20068_() { return false; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public boolean m_5833_() { return false; }
    public float m_274421_() { return maxUpStep; }
    public void m_274367_(float step) { maxUpStep = step; }
    public void m_6001_(double x, double y, double z) { m_20334_(x, y, z); }
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        m_6034_(x, y, z);
        m_146922_(yRot); m_146926_(xRot);
    }

    public void m_8119_() { m_6075_(); }
    /**
     * Only records the previous x and z and counts the tick; the game's base tick also handles
     * fluids, fire, portals and falling out of the world.
     */
    public void m_6075_() { f_19854_ = m_20185_(); f_19856_ = m_20189_(); f_19797_++; }
    public void m_142687_(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public boolean m_213877_() { return removalReason != null; }
    public boolean m_6084_() { return !m_213877_(); }

    public void m_6593_(@Nullable Component name) { customName = name; }
    @Nullable public Component m_7770_() { return customName; }
    public boolean m_8077_() { return customName != null; }
    public Component m_5446_() { return customName != null ? customName : Component.m_237115_(type.m_20675_()); }

    public boolean m_6087_() { return false; }
    public boolean m_6094_() { return false; }
    public float m_6143_() { return 0; }
    /**
     * Does nothing here; the game's base entity pushes overlapping entities apart.
     */
    public void m_7334_(Entity entity) {}
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /** Returns true when the attack was handled here and no damage should follow. */
    public boolean m_7313_(Entity attacker) { return false; }
    /**
     * Only a removed entity is immune here; the game also honours the invulnerable flag and fire
     * and fall immunity.
     */
    public boolean m_6673_(DamageSource source) { return m_213877_(); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    @Nullable public ItemStack m_142340_() { return null; }
    protected MovementEmission m_142319_() { return MovementEmission.ALL; }
    protected SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    /**
     * Plays even for a silent entity here, where the game skips sounds of silent entities.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    public void m_6478_(MoverType mover, Vec3 motion) {
        if (f_19794_) {
            m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
            return;
        }
        float step = m_274421_();
        List<AABB> boxes = level.collisionBoxes(this, bb.m_82369_(motion).m_82363_(0, step, 0));
        Vec3 moved = collide(bb, motion, boxes);
        boolean cutX = moved.f_82479_ != motion.f_82479_, cutZ = moved.f_82481_ != motion.f_82481_;
        boolean downCut = motion.f_82480_ < 0 && moved.f_82480_ != motion.f_82480_;
        if (step > 0 && (onGround || downCut) && (cutX || cutZ)) {
            // Raised by the step height, across, then back down onto what was stepped on.
            AABB box = bb;
            double up = clip(1, box, step, boxes);
            box = box.m_82386_(0, up, 0);
            Vec3 across = collide(box, new Vec3(motion.f_82479_, 0, motion.f_82481_), boxes);
            box = box.m_82386_(across.f_82479_, 0, across.f_82481_);
            double down = clip(1, box, Math.min(motion.f_82480_, 0) - up, boxes);
            Vec3 stepped = new Vec3(across.f_82479_, up + down, across.f_82481_);
            if (stepped.m_165925_() > moved.m_165925_() + EPS) moved = stepped;
        }
        m_6034_(m_20185_() + moved.f_82479_, m_20186_() + moved.f_82480_, m_20189_() + moved.f_82481_);
        cutX = moved.f_82479_ != motion.f_82479_;
        cutZ = moved.f_82481_ != motion.f_82481_;
        boolean cutY = moved.f_82480_ != motion.f_82480_;
        f_19862_ = cutX || cutZ;
        f_19863_ = cutY;
        // No fall distance or fall damage is tracked here, unlike the game's move.
        onGround = cutY && motion.f_82480_ < 0;
        Vec3 v = deltaMovement;
        // A vertical hit always zeroes y motion here, where the game lets the block landed on
        // decide, so slime blocks bounce.
        if (cutX || cutY || cutZ) m_20334_(cutX ? 0 : v.f_82479_, cutY ? 0 : v.f_82480_, cutZ ? 0 : v.f_82481_);
        AABB inside = bb.m_82406_(EPS);
        for (int x = floor(inside.f_82288_); x <= floor(inside.f_82291_); x++)
            for (int y = floor(inside.f_82289_); y <= floor(inside.f_82292_); y++)
                for (int z = floor(inside.f_82290_); z <= floor(inside.f_82293_); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    level.m_8055_(pos).m_60682_(level, pos, this);
                    if (m_213877_()) return;
                }
        float f = m_6041_();
        m_20256_(deltaMovement.m_82542_(f, 1, f));
    }

    private static int floor(double d) { return (int) Math.floor(d); }

    /** The part of {@code m} the box can travel: y first, then the larger horizontal component. */
    private static Vec3 collide(AABB box, Vec3 m, List<AABB> boxes) {
        double y = clip(1, box, m.f_82480_, boxes);
        box = box.m_82386_(0, y, 0);
        double x, z;
        if (Math.abs(m.f_82479_) >= Math.abs(m.f_82481_)) {
            x = clip(0, box, m.f_82479_, boxes);
            z = clip(2, box.m_82386_(x, 0, 0), m.f_82481_, boxes);
        } else {
            z = clip(2, box, m.f_82481_, boxes);
            x = clip(0, box.m_82386_(0, 0, z), m.f_82479_, boxes);
        }
        return new Vec3(x, y, z);
    }

    /** How far the box may move along axis (0 x, 1 y, 2 z) before touching one of the boxes. */
    private static double clip(int axis, AABB box, double d, List<AABB> boxes) {
        if (Math.abs(d) < EPS) return 0;
        double[] lo = {box.f_82288_, box.f_82289_, box.f_82290_}, hi = {box.f_82291_, box.f_82292_, box.f_82293_};
        for (AABB b : boxes) {
            double[] blo = {b.f_82288_, b.f_82289_, b.f_82290_}, bhi = {b.f_82291_, b.f_82292_, b.f_82293_};
            boolean across = true;
            for (int i = 0; i < 3; i++) {
                if (i != axis && (bhi[i] - EPS <= lo[i] || blo[i] + EPS >= hi[i])) across = false;
            }
            if (!across) continue;
            if (d > 0 && blo[axis] >= hi[axis] - EPS) d = Math.min(d, Math.max(0, blo[axis] - hi[axis]));
            else if (d < 0 && bhi[axis] <= lo[axis] + EPS) d = Math.max(d, Math.min(0, bhi[axis] - lo[axis]));
        }
        return Math.abs(d) < EPS ? 0 : d;
    }

    /** The horizontal speed factor of the block the entity stands in, else of the block under it. */
    protected float m_6041_() {
        // Lacks the game's case for water and bubble columns, where the factor of the block stood
        // in is used even when it is 1.
        float f = level.m_8055_(m_20183_()).m_60734_().m_49961_();
        return f != 1.0f ? f : level.m_8055_(m_20099_()).m_60734_().m_49961_();
    }
    public BlockPos m_20099_() { return BlockPos.m_274561_(m_20185_(), m_20186_() - 0.500001, m_20189_()); }

    /**
     * Worked out on each call here, where the game returns values refreshed once per base tick;
     * fluid depth below is computed the same way.
     */
    public boolean m_20069_() { return m_204036_(FluidTags.f_13131_) > 0; }
    /** Depth of the tagged fluid above the box's bottom; 0 when not touching any. */
    public double m_204036_(TagKey<Fluid> tag) {
        AABB box = bb.m_82406_(0.001);
        double depth = 0;
        for (int x = floor(box.f_82288_); x <= floor(box.f_82291_); x++)
            for (int y = floor(box.f_82289_); y <= floor(box.f_82292_); y++)
                for (int z = floor(box.f_82290_); z <= floor(box.f_82293_); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    FluidState fluid = level.m_6425_(pos);
                    if (fluid.m_76178_() || !fluid.m_205070_(tag)) continue;
                    double top = y + fluid.m_76155_(level, pos);
                    if (top >= box.f_82289_) depth = Math.max(depth, top - box.f_82289_);
                }
        return depth;
    }

    /** Turns a stuck entity's motion toward the nearest open neighbour of the cell at (x, y, z). */
    protected void m_20314_(double x, double y, double z) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        double[] in = {x - pos.m_123341_(), y - pos.m_123342_(), z - pos.m_123343_()};
        Direction best = Direction.UP;
        double bestDist = Double.MAX_VALUE;
        for (Direction d : new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST, Direction.UP}) {
            BlockPos next = pos.m_121945_(d);
            boolean open = level.collisionBoxes(this, new AABB(next).m_82406_(EPS)).stream()
                    .noneMatch(b -> b.m_82362_() * b.m_82376_() * b.m_82385_() > 1 - 1.0E-3);
            if (!open) continue;
            int axis = d.m_122434_().ordinal(), sign = d.m_122429_() + d.m_122430_() + d.m_122431_();
            double dist = sign > 0 ? 1 - in[axis] : in[axis];
            if (dist < bestDist) { bestDist = dist; best = d; }
        }
        double speed = f_19796_.m_188501_() * 0.2 + 0.1;
        Vec3 v = deltaMovement.m_82490_(0.75);
        m_20334_(best.m_122429_() != 0 ? best.m_122429_() * speed : v.f_82479_,
                best.m_122430_() != 0 ? best.m_122430_() * speed : v.f_82480_,
                best.m_122431_() != 0 ? best.m_122431_() * speed : v.f_82481_);
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        // Position and motion are saved as X, Y and Z compounds, rotation as Yaw and Pitch, and
        // the custom name as plain text, where the game writes lists and component JSON, so saves
        // of one don't load in the other.
        tag.m_128365_("Pos", vec(position));
        tag.m_128365_("Motion", vec(deltaMovement));
        tag.m_128350_("Yaw", yRot); tag.m_128350_("Pitch", xRot);
        tag.m_128379_("OnGround", onGround);
        tag.m_128362_("UUID", uuid);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        CompoundTag pos = tag.m_128469_("Pos"), motion = tag.m_128469_("Motion");
        m_7678_(pos.m_128459_("X"), pos.m_128459_("Y"), pos.m_128459_("Z"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        m_20334_(motion.m_128459_("X"), motion.m_128459_("Y"), motion.m_128459_("Z"));
        onGround = tag.m_128471_("OnGround");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        m_7378_(tag);
    }

    private static CompoundTag vec(Vec3 v) {
        CompoundTag t = new CompoundTag();
        t.m_128347_("X", v.x); t.m_128347_("Y", v.y); t.m_128347_("Z", v.z);
        return t;
    }

    // ----- official names, used by the game tests -----
    public Vec3 getDeltaMovement() { return m_20184_(); }
    public void setDeltaMovement(double x, double y, double z) { m_20334_(x, y, z); }
    public void setPos(double x, double y, double z) { m_6034_(x, y, z); }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { m_7678_(x, y, z, yRot, xRot); }
    public double getX() { return m_20185_(); }
    public double getY() { return m_20186_(); }
    public double getZ() { return m_20189_(); }
    public float getYRot() { return m_146908_(); }
    public float getXRot() { return m_146909_(); }
    public float distanceTo(Entity e) { return m_20270_(e); }
    public InteractionResult interact(Player player, InteractionHand hand) { return m_6096_(player, hand); }
    public boolean skipAttackInteraction(Entity attacker) { return m_7313_(attacker); }
    public void setShiftKeyDown(boolean down) { m_20260_(down); }
    public void discard() { m_146870_(); }
    public boolean isRemoved() { return m_213877_(); }

    public enum RemovalReason { KILLED, DISCARDED }

    public enum MovementEmission { EVENTS, ALL }
}

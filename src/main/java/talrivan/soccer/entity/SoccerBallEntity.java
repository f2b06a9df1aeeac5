/*
 * Simulates a kickable ball entity. Each server tick it either pins the ball to a gloved holder or
 * runs goal bookkeeping, header checks and a hand-rolled physics step: gravity, buoyancy,
 * spin-driven curve, surface-dependent bounces, rolling friction and drag. The client only eases
 * toward server positions, briefly predicts the local player's own kick, and turns the rotation
 * quaternions used for rendering. Player input arrives through attack (kick or punt), interact
 * (catch, throw, pick up, dye, trap), entity push (dribble and body blocks) and projectile damage.
 * Color, spin, golden state and the holder's entity id are synced, with -1 as the holder id for a
 * loose ball. planKick serves both the server kick and the client prediction, so both follow the
 * same launch formula.
 */
package talrivan.soccer.entity;

import talrivan.soccer.Config;
import talrivan.soccer.block.GoalFrameBlock;
import talrivan.soccer.block.GoalLineBlock;
import talrivan.soccer.block.GoalNetBlock;
import talrivan.soccer.game.Gear;
import talrivan.soccer.game.GoalCelebration;
import talrivan.soccer.game.PlayerMotionTracker;
import talrivan.soccer.game.SoccerProgress;
import talrivan.soccer.item.BallItem;
import talrivan.soccer.item.KeeperGlovesItem;
import talrivan.soccer.registry.ModEntities;
import talrivan.soccer.registry.ModItems;
import talrivan.soccer.registry.ModSounds;
import talrivan.soccer.registry.ModStats;
import talrivan.soccer.registry.ModTags;
import talrivan.soccer.registry.ModVillagers;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class SoccerBallEntity extends Projectile {

	/**
	 * Pure white in 0xRRGGBB; toItemStack leaves the item undyed while the ball still has this
	 * color.
	 */
	public static final int DEFAULT_COLOR = 0xFFFFFF;

	/**
	 * Synced values: the packed RGB color, the spin in degrees of horizontal turn per tick, the
	 * holding entity's id (-1 when loose) and the golden flag.
	 */
	private static final EntityDataAccessor<Integer> DATA_COLOR = SynchedEntityData.m_135353_(SoccerBallEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Float> DATA_SPIN = SynchedEntityData.m_135353_(SoccerBallEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Integer> DATA_HOLDER = SynchedEntityData.m_135353_(SoccerBallEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Boolean> DATA_GOLDEN = SynchedEntityData.m_135353_(SoccerBallEntity.class, EntityDataSerializers.f_135035_);

	/**
	 * Ball half-size. The center is found from the feet position as y + RADIUS, and the value also
	 * sets the roll angle in updateRoll and the curve scale in curveAmount.
	 */
	private static final double RADIUS = 0.25;
	private static final float MAX_STEP_UP = 0.15f;

	/**
	 * Spin tuning: curveAmount ignores the innermost 40% of the half-width, and spin keeps 98% per
	 * airborne tick, 88% per grounded tick and 60% on a hard impact. Visuals scale it by 0.6, and
	 * trail particles appear above 0.25.
	 */
	private static final double CURVE_DEAD_ZONE = 0.4;
	private static final float AIR_SPIN_DECAY = 0.98f;
	private static final float GROUND_SPIN_DECAY = 0.88f;
	private static final float IMPACT_SPIN_KEPT = 0.6f;
	private static final float SPIN_VISUAL_SPEED = 0.6f;
	private static final float TRAIL_MIN_SPIN = 0.25f;

	/**
	 * Speeds are in blocks per tick. Falls slower than 0.08 stop dead instead of bouncing, impacts
	 * above 0.12 make a sound, and block hits reach onHit only from 0.2.
	 */
	private static final double MIN_BOUNCE_SPEED = 0.08;
	private static final double MIN_IMPACT_SOUND_SPEED = 0.12;
	private static final double SOFT_RESTITUTION = 0.2;
	private static final double BOUNCY_RESTITUTION = 0.9;
	private static final double AIM_RADIUS = 0.4;
	private static final double MIN_DRIBBLE_SPEED = 0.02;
	private static final double MIN_BLOCK_HIT_SPEED = 0.2;
	private static final double MIN_BODY_BLOCK_SPEED = 0.25;
	private static final double BODY_RESTITUTION = 0.35;
	private static final double HEAD_ZONE_BELOW_EYES = 0.35;
	private static final double HEADER_BASE_SPEED = 0.35;
	private static final double HEADER_MAX_SPEED = 0.85;
	/**
	 * HEADER_COOLDOWN is the ticks before another header may trigger. OWN_TOUCH_GRACE is the ticks
	 * during which the last toucher cannot touch the ball again, so a fresh kick does not at once
	 * collide with the kicker.
	 */
	private static final int HEADER_COOLDOWN = 8;
	private static final int OWN_TOUCH_GRACE = 4;
	private static final double FRAME_RESTITUTION = 0.75;
	private static final double NET_RESTITUTION = 0.05;
	private static final double NET_DAMPING = 0.35;
	private static final float CURVED_SHOT_SPIN = 0.5f;
	/**
	 * Window in game ticks after a frame hit during which hitFrameRecently reports true.
	 */
	private static final int POST_AND_IN_TICKS = 60;

	/**
	 * Keepy-uppy window: ball center 0.45 to 1.2 above the player's feet, within 1.6 horizontally,
	 * with the player pitched down more than 35 degrees.
	 */
	private static final double JUGGLE_MIN_HEIGHT = 0.45;
	private static final double JUGGLE_MAX_HEIGHT = 1.2;
	private static final double JUGGLE_REACH = 1.6;
	private static final float JUGGLE_MIN_PITCH = 35f;
	private static final double JUGGLE_SPEED = 0.42;
	private static final int PREDICT_TICKS = 4;
	private static final double SAVE_SPEED = 0.4;
	private static final double KEEPER_THROW_SPEED = 0.65;
	private static final double PUNT_POWER = 1.15;
	private static final double PUNT_LOFT_DEGREES = 35;
	private static final double GOLDEN_BOUNCE_BONUS = 0.1;
	/**
	 * Ticks between a goal and the return to the nearest kickoff point, which is searched within
	 * 64 blocks.
	 */
	private static final int KICKOFF_DELAY = 60;
	private static final int KICKOFF_SEARCH_RADIUS = 64;
	/**
	 * Client smoothing spreads each server position over two ticks.
	 */
	private static final int LERP_STEPS = 2;

	/**
	 * Tick count of the last kick, header or release. Starting at -100 means the owner grace in
	 * canTouch has already elapsed.
	 */
	private int lastTouchTick = -100;
	private int headerCooldown = 0;
	private boolean lastTouchWasHeader;
	private boolean curvedShot;
	/**
	 * Game time of the last frame hit. Half of Long.MIN_VALUE keeps the subtraction in
	 * hitFrameRecently from overflowing and makes it report false before any hit.
	 */
	private long lastFrameHitTime = Long.MIN_VALUE / 2;
	/**
	 * crossedGoalLine sets scored, which blocks repeat goals until the ball leaves the line block;
	 * kickoffTimer counts down to the reset.
	 */
	private boolean scored;
	private int kickoffTimer;

	/**
	 * Player running the current keepy-uppy streak, plus its length. A different player restarts
	 * the count at 1, and a landing, dribble, body block, catch or normal kick clears it.
	 */
	@Nullable
	private UUID juggler;
	private int juggles;
	private int holdTicks;
	/**
	 * Client only: ticks left of locally simulated kick flight. Server motion updates are ignored
	 * during these ticks.
	 */
	private int predictTicks;
	private int lerpSteps;
	private double lerpX, lerpY, lerpZ;

	/**
	 * Render orientation, rolled by travel and spun by spin on the client; prevRotation is a copy
	 * taken before each tick's update.
	 */
	public final Quaternionf rotation = new Quaternionf();
	public final Quaternionf prevRotation = new Quaternionf();

	/**
	 * A step height of 0.15 lets the ball roll up small lips without bouncing off them.
	 */
	public SoccerBallEntity(EntityType<? extends SoccerBallEntity> type, Level level) {
		super(type, level);
		m_274367_(MAX_STEP_UP);
	}

	public SoccerBallEntity(Level level, double x, double y, double z) {
		this(ModEntities.SOCCER_BALL.get(), level);
		m_6034_(x, y, z);
	}

	/**
	 * Registers the synced values with their defaults: white, no spin, no holder (-1), not golden.
	 */
	@Override
	protected void m_8097_() {
		f_19804_.m_135372_(DATA_COLOR, DEFAULT_COLOR);
		f_19804_.m_135372_(DATA_SPIN, 0f);
		f_19804_.m_135372_(DATA_HOLDER, -1);
		f_19804_.m_135372_(DATA_GOLDEN, false);
	}

	public float getSpin() {
		return f_19804_.m_135370_(DATA_SPIN);
	}

	public void setSpin(float spin) {
		f_19804_.m_135381_(DATA_SPIN, spin);
	}

	public int getColor() {
		return f_19804_.m_135370_(DATA_COLOR);
	}

	public void setColor(int color) {
		f_19804_.m_135381_(DATA_COLOR, color);
	}

	/**
	 * Packs the dye's float components into 0xRRGGBB, truncating each channel; components 1.0, 0.5
	 * and 0.0 give 255, 127 and 0, i.e. 0xFF7F00.
	 */
	public static int colorOf(DyeColor dye) {
		float[] c = dye.m_41068_();
		return (int) (c[0] * 255) << 16
			| (int) (c[1] * 255) << 8
			| (int) (c[2] * 255);
	}

	public boolean isGolden() {
		return f_19804_.m_135370_(DATA_GOLDEN);
	}

	public void setGolden(boolean golden) {
		f_19804_.m_135381_(DATA_GOLDEN, golden);
	}

	/**
	 * Resolves the synced holder id to an entity in this level. Returns null for -1, or when no
	 * entity with that id is loaded.
	 */
	@Nullable
	public Entity getHolder() {
		int id = f_19804_.m_135370_(DATA_HOLDER);
		return id < 0 ? null : m_9236_().m_6815_(id);
	}

	/**
	 * Finds a ball whose holder is this player among the balls within 3 blocks of the player's
	 * box; moveToHands keeps a held ball well inside that range.
	 */
	@Nullable
	public static SoccerBallEntity heldBy(Player player) {
		return player.m_9236_().m_6443_(SoccerBallEntity.class, player.m_20191_().m_82400_(3), b -> b.getHolder() == player)
			.stream().findFirst().orElse(null);
	}

	/**
	 * Lets a BallItem set this ball's properties from the stack, then carries over a custom name.
	 */
	public void applyItem(ItemStack stack) {
		if (stack.m_41720_() instanceof BallItem ballItem) {
			ballItem.configure(this, stack);
		}
		if (stack.m_41788_()) {
			m_6593_(stack.m_41786_());
		}
	}

	/**
	 * Reverse of applyItem. Golden balls become the golden item without color, other balls keep a
	 * non-default color as item dye, and a custom name is copied back.
	 */
	public ItemStack toItemStack() {
		ItemStack stack;
		if (isGolden()) {
			stack = new ItemStack(ModItems.GOLDEN_SOCCER_BALL.get());
		} else {
			stack = new ItemStack(ModItems.SOCCER_BALL.get());
			if (getColor() != DEFAULT_COLOR) {
				ModItems.SOCCER_BALL.get().m_41115_(stack, getColor());
			}
		}
		if (m_8077_()) {
			stack.m_41714_(m_7770_());
		}
		return stack;
	}

	/**
	 * Client and server run different paths. The client takes its position from the holder, the
	 * prediction or the smoothing, then updates visuals. The server branches on the raw synced id
	 * rather than on getHolder, so a holder id whose entity has vanished still reaches tickHeld
	 * and is released there.
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();

		Entity holder = getHolder();
		if (m_9236_().f_46443_) {
			if (holder != null) {
				moveToHands(holder);
			} else if (predictTicks > 0) {
				tickPrediction();
			} else {
				tickLerp();
			}
			updateRoll();
			showSpin();
			showGoldSparkle();
		} else if (f_19804_.m_135370_(DATA_HOLDER) >= 0) {
			tickHeld(holder);
		} else {
			tickGoalState();
			checkHeaders();
			tickPhysics();
		}
	}

	/**
	 * One server physics step, and its order matters. Forces change the velocity, spin bends it,
	 * and body contact may replace it. The move then resolves block collisions, and the bounce
	 * code rebuilds each axis from the pre-move velocity v, because the move has already zeroed
	 * the blocked components.
	 */
	private void tickPhysics() {
		// The ball counts as stuck when even its slightly shrunk box overlaps blocks. It is then
		// nudged toward free space and moved with its current velocity, and the rest of the step
		// is skipped.
		f_19794_ = !m_9236_().m_45756_(this, m_20191_().m_82406_(1.0E-7));
		if (f_19794_) {
			// Stuck inside blocks: push out toward open space
			m_20314_(m_20185_(), (m_20191_().f_82289_ + m_20191_().f_82292_) / 2, m_20189_());
			m_6478_(MoverType.SELF, m_20184_());
			return;
		}

		double gravity = Config.GRAVITY.get();
		Vec3 v = m_20184_();
		if (m_20069_()) {
			// Submerged fraction of the ball's height, from 0 to 1. The vertical term adds gravity
			// × (2 × fraction − 1): fully under water the ball floats up by one gravity, half
			// under it gets no net force, and barely wet it sinks by one gravity. Everything is
			// then damped.
			double sub = Mth.m_14008_(m_204036_(FluidTags.f_13131_) / m_20206_(), 0, 1);
			v = new Vec3(v.f_82479_ * 0.95, (v.f_82480_ + gravity * (2 * sub - 1)) * 0.85, v.f_82481_ * 0.95);
		} else if (!m_20068_()) {
			v = v.m_82520_(0, -gravity, 0);
		}

		float spin = getSpin();
		// Spin is degrees of turn per tick about the vertical axis. Spin 90 turns a velocity of
		// (1, 0, 0) into (0, 0, -1) and leaves the vertical speed untouched.
		if (spin != 0) {
			double angle = Math.toRadians(spin);
			double cos = Math.cos(angle), sin = Math.sin(angle);
			v = new Vec3(v.f_82479_ * cos + v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos - v.f_82479_ * sin);
		}

		// A header or body bounce has already set the new motion, so that motion replaces v and
		// the spin is dropped.
		if (blockedBySomeone(v)) {
			v = m_20184_();
			spin = 0;
		}
		m_20256_(v);
		m_6478_(MoverType.SELF, v);
		Vec3 after = m_20184_();
		double vx = after.f_82479_, vy = after.f_82480_, vz = after.f_82481_;
		// && binds tighter than ||, so spin is cut to 60% on any sideways collision, or on a
		// vertical one faster than the bounce threshold.
		if (f_19862_ || f_19863_ && Math.abs(v.f_82480_) > MIN_BOUNCE_SPEED) spin *= IMPACT_SPIN_KEPT;

		boolean hitNet = false;
		// For each horizontal axis the move stopped, the pre-move speed is reflected and scaled by
		// the surface's restitution. The block sampled lies just past the ball's edge in the
		// travel direction, and the face reported is the one facing the ball.
		if (f_19862_) {
			if (v.f_82479_ != 0 && after.f_82479_ == 0) {
				BlockPos pos = sideBlock(Math.signum(v.f_82479_), 0);
				Surface s = surfaceAt(pos);
				vx = -v.f_82479_ * restitution(s);
				hitNet |= s == Surface.NET;
				impact(pos, v.f_82479_ > 0 ? Direction.WEST : Direction.EAST, Math.abs(v.f_82479_), s);
			}
			if (v.f_82481_ != 0 && after.f_82481_ == 0) {
				BlockPos pos = sideBlock(0, Math.signum(v.f_82481_));
				Surface s = surfaceAt(pos);
				vz = -v.f_82481_ * restitution(s);
				hitNet |= s == Surface.NET;
				impact(pos, v.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH, Math.abs(v.f_82481_), s);
			}
		}

		if (f_19863_) {
			// Landing: a fall faster than 0.08 bounces and loses 8% of its horizontal speed, while
			// a slower one settles to zero vertical speed. Either way the juggle streak ends.
			if (v.f_82480_ < 0 && after.f_82480_ <= 0) {
				endKeepyUppy();
				double impact = -v.f_82480_;
				if (impact > MIN_BOUNCE_SPEED) {
					BlockPos pos = m_20099_();
					Surface s = surfaceAt(pos);
					vy = impact * restitution(s);
					vx *= 0.92;
					vz *= 0.92;
					hitNet |= s == Surface.NET;
					impact(pos, Direction.UP, impact, s);
				} else {
					vy = 0;
				}
			} else if (v.f_82480_ > 0) {
				// Rising into a ceiling: the block is sampled just above the box top, and the ball
				// is sent back down.
				BlockPos pos = BlockPos.m_274561_(m_20185_(), m_20191_().f_82292_ + 0.05, m_20189_());
				Surface s = surfaceAt(pos);
				vy = -v.f_82480_ * restitution(s);
				hitNet |= s == Surface.NET;
				impact(pos, Direction.DOWN, v.f_82480_, s);
			}
		}

		// Any net contact this tick soaks up the shot: horizontal speed drops to 35%, upward speed
		// is removed and spin is cleared.
		if (hitNet) {
			vx *= NET_DAMPING;
			vz *= NET_DAMPING;
			vy = Math.min(vy, 0);
			spin = 0;
		}

		// On the ground, rolling uses block friction, and speeds below about 0.003 per tick
		// (squared 1e-5) are zeroed so the ball comes to rest. In the air outside water, drag
		// scales all three axes; water damping is handled above.
		if (m_20096_() && vy <= 0) {
			double f = rollingFactor();
			vx *= f;
			vz *= f;
			if (vx * vx + vz * vz < 1.0E-5) {
				vx = 0;
				vz = 0;
			}
		} else if (!m_20069_()) {
			double drag = Config.AIR_DRAG.get();
			vx *= drag;
			vy *= drag;
			vz *= drag;
		}

		m_20334_(vx, vy, vz);
		// Decay uses the ground state after the move, and residual spin below 0.01 is snapped to
		// zero.
		spin *= m_20096_() ? GROUND_SPIN_DECAY : AIR_SPIN_DECAY;
		setSpin(Math.abs(spin) < 0.01f ? 0 : spin);
	}

	/**
	 * Softens slowing blocks: the ball keeps a quarter of its speed plus three quarters of the
	 * block's factor, so a factor of 0.4 becomes 0.55.
	 */
	@Override
	protected float m_6041_() {
		return Mth.m_14179_(0.25f, 1f, super.m_6041_());
	}

	private double rollingFactor() {
		BlockPos pos = m_20099_();
		float friction = m_9236_().m_8055_(pos).getFriction(m_9236_(), pos, this);
		// Ordinary blocks give a grip of 1; slipperier blocks let the ball roll further
		double slipFactor = Mth.m_14008_((1.0 - friction) / 0.4, 0.05, 2);
		// A block with friction 0.98 clamps slipFactor to 0.05, so only 5% of the configured
		// rolling resistance applies. Blocks with friction 0.2 or lower reach the cap of 2, which
		// doubles the resistance.
		return 1 - Config.ROLLING_RESISTANCE.get() * slipFactor;
	}

	/**
	 * Bounce categories, which surfaceAt checks with the goal blocks ahead of the tags.
	 */
	private enum Surface { NORMAL, SOFT, BOUNCY, FRAME, NET }

	/**
	 * Goal net and frame blocks take precedence over the tags, and a state carrying both tags
	 * counts as bouncy.
	 */
	private Surface surfaceAt(BlockPos pos) {
		BlockState state = m_9236_().m_8055_(pos);
		if (state.m_60734_() instanceof GoalNetBlock) return Surface.NET;
		if (state.m_60734_() instanceof GoalFrameBlock) return Surface.FRAME;
		if (state.m_204336_(ModTags.EXTRA_BOUNCY)) return Surface.BOUNCY;
		if (state.m_204336_(ModTags.SOFT_BOUNCE)) return Surface.SOFT;
		return Surface.NORMAL;
	}

	/**
	 * Fraction of normal speed kept on a bounce. A golden ball adds 0.1 except on nets, capped at
	 * 0.95: golden on a frame gives 0.85, and golden on a bouncy block gives 1.0, capped to 0.95.
	 */
	private double restitution(Surface surface) {
		double bonus = isGolden() && surface != Surface.NET ? GOLDEN_BOUNCE_BONUS : 0;
		return Math.min(0.95, bonus + switch (surface) {
			case NORMAL -> Config.RESTITUTION.get();
			case SOFT -> SOFT_RESTITUTION;
			case BOUNCY -> BOUNCY_RESTITUTION;
			case FRAME -> FRAME_RESTITUTION;
			case NET -> NET_RESTITUTION;
		});
	}

	/**
	 * Block just beyond the ball on the hit side, at center height. The 0.3 offset from the center
	 * exceeds the 0.25 half-size, so it lands in the neighbouring block.
	 */
	private BlockPos sideBlock(double sx, double sz) {
		return BlockPos.m_274561_(m_20185_() + sx * 0.3, m_20186_() + RADIUS, m_20189_() + sz * 0.3);
	}

	/**
	 * Plays a sound that fits the surface and records frame hits even when they are too slow for a
	 * sound. For impacts of at least 0.2 it then clamps the ball center into the block, pins that
	 * point to the struck face, and passes it to the projectile hit handling.
	 */
	private void impact(BlockPos pos, Direction side, double speed, Surface surface) {
		if (surface == Surface.FRAME) {
			lastFrameHitTime = m_9236_().m_46467_();
			// Post volume is 1.5 × speed clamped to 0.3–1, so speeds of about 0.67 and up play at
			// full volume; pitch varies from 0.9 to 1.1.
			if (speed > MIN_IMPACT_SOUND_SPEED) {
				m_5496_(ModSounds.BALL_POST.get(), (float) Mth.m_14008_(speed * 1.5, 0.3, 1), 0.9f + f_19796_.m_188501_() * 0.2f);
			}
		} else if (surface == Surface.NET) {
			// Net volume grows with speed but stays within 0.3–0.8; pitch runs from 0.8 to 1.0.
			if (speed > MIN_IMPACT_SOUND_SPEED) {
				m_5496_(ModSounds.BALL_NET.get(), (float) Mth.m_14008_(speed, 0.3, 0.8), 0.8f + f_19796_.m_188501_() * 0.2f);
			}
		} else {
			impactSound(speed);
		}
		if (speed < MIN_BLOCK_HIT_SPEED) return;
		Vec3 c = m_20191_().m_82399_();
		double x = Mth.m_14008_(c.f_82479_, pos.m_123341_(), pos.m_123341_() + 1);
		double y = Mth.m_14008_(c.f_82480_, pos.m_123342_(), pos.m_123342_() + 1);
		double z = Mth.m_14008_(c.f_82481_, pos.m_123343_(), pos.m_123343_() + 1);
		switch (side) {
			case WEST -> x = pos.m_123341_();
			case EAST -> x = pos.m_123341_() + 1;
			case DOWN -> y = pos.m_123342_();
			case UP -> y = pos.m_123342_() + 1;
			case NORTH -> z = pos.m_123343_();
			case SOUTH -> z = pos.m_123343_() + 1;
		}
		m_6532_(new BlockHitResult(new Vec3(x, y, z), side, pos, false));
	}

	/**
	 * Generic bounce sound with volume 1.2 × speed, clamped to 0.15–1.
	 */
	private void impactSound(double speed) {
		if (speed > MIN_IMPACT_SOUND_SPEED) {
			m_5496_(ModSounds.BALL_BOUNCE.get(), (float) Mth.m_14008_(speed * 1.2, 0.15, 1.0), 0.9f + f_19796_.m_188501_() * 0.2f);
		}
	}

	// Left-click: kicks a loose ball, punts a held one; the client predicts its own kick
	@Override
	public boolean m_7313_(Entity attacker) {
		// Returning true skips the normal attack on the ball. A held ball is punted only by its
		// holder on the server, while a loose ball is predicted on the client and kicked on the
		// server. The charge is the attack strength, reset after use so the next kick charges from
		// zero again.
		if (attacker instanceof Player player) {
			if (f_19804_.m_135370_(DATA_HOLDER) >= 0) {
				if (!m_9236_().f_46443_ && getHolder() == player) {
					punt(player, player.m_36403_(0.5f));
					player.m_36334_();
				}
			} else if (m_9236_().f_46443_) {
				predictKick(player);
			} else {
				kick(player, player.m_36403_(0.5f));
				player.m_36334_();
			}
		}
		return true;
	}

	/**
	 * Makes the ball targetable by the crosshair, so attacks and interactions reach it.
	 */
	@Override
	public boolean m_6087_() {
		return true;
	}

	/**
	 * Widens the target box by 0.15 on each side for easier aiming.
	 */
	@Override
	public float m_6143_() {
		return 0.15f;
	}

	/**
	 * Only projectile damage with a direct source entity has an effect. The ball gains 0.4 along
	 * the projectile's travel direction, with at least 0.1 upward, and the hit is reported as
	 * taken. Client calls, invulnerable sources and all other damage return false.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_9236_().f_46443_ || m_6673_(source)) return false;
		Entity entity = source.m_7640_();
		// Projectiles knock the ball along; other damage is ignored
		if (source.m_269533_(DamageTypeTags.f_268524_) && entity != null) {
			Vec3 motion = entity.m_20184_();
			if (motion.m_82556_() > 1.0E-4) {
				Vec3 push = motion.m_82541_().m_82490_(0.4);
				m_20256_(m_20184_().m_82520_(push.f_82479_, Math.max(push.f_82480_, 0.1), push.f_82481_));
				f_19812_ = true;
			}
			return true;
		}
		return false;
	}

	/**
	 * Right-click actions are tried in order: throw when this player holds the ball, catch with
	 * gloves, pick up when sneaking, dye, and otherwise trap. A ball held by another player fails
	 * every action. Server effects are gated per branch, and both sides return the sided success
	 * result.
	 */
	@Override
	public InteractionResult m_6096_(Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		Entity holder = getHolder();
		if (holder != null && holder != player) return InteractionResult.FAIL;

		// Keeper gloves transform the bare-hands actions
		InteractionHand gloveHand = KeeperGlovesItem.glovesHand(player);
		if (holder == player && !player.m_36341_()) {
			if (!m_9236_().f_46443_) throwFromHands(player);
		} else if (gloveHand != null && holder == null && !player.m_36341_()) {
			if (!m_9236_().f_46443_) catchBall(player, gloveHand);
		} else if (player.m_36341_()) {
			if (!m_9236_().f_46443_) {
				ItemStack ball = toItemStack();
				// If the inventory cannot take the item, it is dropped at the player instead, and
				// the entity is then removed.
				if (!player.m_150109_().m_36054_(ball)) {
					player.m_36176_(ball, false);
				}
				m_5496_(SoundEvents.f_12019_, 0.4f, 1f + f_19796_.m_188501_() * 0.2f);
				m_146870_();
			}
		} else if (stack.m_41720_() instanceof DyeItem dye && !isGolden()) {
			if (!m_9236_().f_46443_) {
				setColor(colorOf(dye.m_41089_()));
				// Creative-mode players keep their dye, and golden balls ignore dye entirely.
				if (!player.m_150110_().f_35937_) stack.m_41774_(1);
				m_5496_(SoundEvents.f_144133_, 1, 1);
			}
		} else if (!m_9236_().f_46443_) {
			// Right-click traps the ball
			double keep = Math.max(0, 0.1 - 0.04 * Gear.firstTouch(player));
			// Trap: keep = 0.1 − 0.04 × first-touch rating, floored at 0. A rating of 1 keeps 6%
			// of horizontal speed, and 2.5 or more stops it. Only downward vertical motion
			// survives, at 30%.
			Vec3 v = m_20184_();
			m_20334_(v.f_82479_ * keep, Math.min(v.f_82480_, 0) * 0.3, v.f_82481_ * keep);
			setSpin(0);
			lastTouchWasHeader = false;
			curvedShot = false;
			f_19812_ = true;
			m_5602_(player);
			m_5496_(ModSounds.BALL_TRAP.get(), 0.7f, 1f);
		}
		return InteractionResult.m_19078_(m_9236_().f_46443_);
	}

	/**
	 * Handles entity contact. It is skipped on the client, while the ball is held, for entities
	 * without physics, for entities canTouch rejects, and for the owner while the header cooldown
	 * runs.
	 */
	@Override
	public void m_7334_(Entity entity) {
		if (m_9236_().f_46443_ || f_19804_.m_135370_(DATA_HOLDER) >= 0 || entity.f_19794_) return;
		if (!canTouch(entity) || headerCooldown > 0 && entity == m_19749_()) return;

		// radial points horizontally from the entity to the ball. When the two share a column, it
		// falls back to the entity's facing.
		Vec3 facing = Vec3.m_82498_(0, entity.m_146908_());
		Vec3 radial = new Vec3(m_20185_() - entity.m_20185_(), 0, m_20189_() - entity.m_20189_());
		radial = radial.m_82556_() < 1.0E-6 ? facing : radial.m_82541_();
		Vec3 walk = PlayerMotionTracker.velocity(entity);
		Vec3 horizontal = new Vec3(walk.f_82479_, 0, walk.f_82481_);
		double walkSpeed = horizontal.m_82553_();
		Vec3 v = m_20184_();

		// Walking into the ball dribbles it along at least at walking speed: in the
		// facing direction when walking forward, otherwise in the walking direction
		Vec3 dir = walkSpeed < MIN_DRIBBLE_SPEED || horizontal.m_82526_(facing) > 0.5 * walkSpeed
			? facing : horizontal.m_82490_(1 / walkSpeed);
		// The ball is dribbled when the entity walks at least 0.02 per tick and radial·dir is
		// above -0.3, i.e. the ball is not well behind. dir is the facing when the walk lies
		// within 60 degrees of it (dot above half the speed), otherwise the walk direction. A
		// player sneaking at 0.2 with a still ball sends it 0.2 × 1.1 + 0.02 = 0.24 along dir.
		if (walkSpeed >= MIN_DRIBBLE_SPEED && radial.m_82526_(dir) > -0.3) {
			// Sneaking keeps the ball close
			double drive = entity.m_6144_() ? 1.1
				: Math.max(1.05, Config.DRIBBLE_STRENGTH.get() - 0.07 * Gear.firstTouch(entity));
			// The ball is never slowed along dir: its current speed along dir is kept when larger.
			double forward = Math.max(walkSpeed * drive + MIN_DRIBBLE_SPEED, v.m_82526_(dir));
			v = new Vec3(dir.f_82479_ * forward, v.f_82480_, dir.f_82481_ * forward);
			setSpin(0);
			lastTouchWasHeader = false;
			curvedShot = false;
			endKeepyUppy();
		} else {
			// Without a dribble, the entity acts as a moving wall. closing is the ball's speed
			// toward the entity, relative to the entity's own motion. An approaching ball has that
			// component reversed with 0.35 restitution (−0.4 becomes +0.14); otherwise the ball is
			// nudged 0.02 away.
			double closing = v.m_82546_(walk).m_82526_(radial);
			if (closing < 0) {
				v = v.m_82546_(radial.m_82490_(closing * (1 + BODY_RESTITUTION)));
			} else {
				v = v.m_82549_(radial.m_82490_(0.02));
			}
		}
		m_20256_(v);
		f_19812_ = true;
		if (entity instanceof Player p) m_5602_(p);
	}

	/**
	 * Sweeps the coming move against living entities that canTouch accepts, and runs only at 0.25
	 * per tick or more (squared 0.0625). A player struck no lower than 0.35 below eye height heads
	 * the ball unless on cooldown. Any other hit bounces the ball off horizontally, using relative
	 * speed as in the push case. True means the velocity was replaced.
	 */
	private boolean blockedBySomeone(Vec3 v) {
		if (v.m_82556_() < 0.0625) return false;
		Vec3 from = m_20191_().m_82399_();
		EntityHitResult hit = ProjectileUtil.m_37304_(m_9236_(), this, from, from.m_82549_(v),
			m_20191_().m_82369_(v).m_82400_(1), e -> e instanceof LivingEntity && canTouch(e));
		if (hit == null) return false;
		Entity body = hit.m_82443_();
		if (body instanceof Player p && hit.m_82450_().f_82480_ >= p.m_20188_() - HEAD_ZONE_BELOW_EYES) {
			if (headerCooldown > 0) return false;
			header(p);
			return true;
		}
		// Horizontal normal from the body's center to the ball's center.
		Vec3 normal = new Vec3(from.f_82479_ - body.m_20185_(), 0, from.f_82481_ - body.m_20189_());
		// Directly above/below: fall back to opposing the travel direction
		normal = normal.m_82556_() < 1.0E-6 ? new Vec3(-v.f_82479_, 0, -v.f_82481_).m_82541_() : normal.m_82541_();
		double closing = v.m_82546_(PlayerMotionTracker.velocity(body)).m_82526_(normal);
		// The ball is already moving away from the body, so there is no bounce.
		if (closing >= 0) return false;
		m_20256_(v.m_82546_(normal.m_82490_(closing * (1 + BODY_RESTITUTION))));
		impactSound(-closing);
		lastTouchWasHeader = false;
		curvedShot = false;
		endKeepyUppy();
		if (body instanceof Player p) m_5602_(p);
		return true;
	}

	/**
	 * The entity must be alive and not spectating; the ball's owner also needs at least 4 ticks
	 * since the last kick, header or release.
	 */
	private boolean canTouch(Entity entity) {
		return entity.m_6084_() && !entity.m_5833_()
			&& (entity != m_19749_() || f_19797_ - lastTouchTick >= OWN_TOUCH_GRACE);
	}

	/**
	 * Covers headers from balls dropping onto a head or resting on it, which the swept check skips
	 * below 0.25 per tick. The cooldown counts down only here, one per server tick while the ball
	 * is loose.
	 */
	private void checkHeaders() {
		if (headerCooldown > 0) {
			headerCooldown--;
			return;
		}
		// Only a ball that is airborne and not rising faster than 0.1 qualifies. The first player
		// whose head zone reaches the ball's top gets the header.
		if (m_20184_().f_82480_ <= 0.1 && !m_20096_()) {
			double top = m_20186_() + RADIUS;
			for (Player p : m_9236_().m_6443_(Player.class, m_20191_().m_82400_(0.1), this::canTouch)) {
				if (top >= p.m_20188_() - HEAD_ZONE_BELOW_EYES) {
					header(p);
					return;
				}
			}
		}
	}

	/**
	 * Header speed is 0.35 plus 0.4 × incoming speed (counted up to 1), plus 0.1 if the player is
	 * airborne, capped at 0.85. An incoming speed of 0.5 headed by a jumping player gives 0.65.
	 */
	private void header(Player player) {
		// Hard blows carry more on, jumping adds a little
		double inSpeed = m_20184_().m_82553_();
		double speed = Math.min(HEADER_BASE_SPEED + 0.4 * Math.min(inSpeed, 1) + (player.m_20096_() ? 0 : 0.1), HEADER_MAX_SPEED);
		// The launch angle is 15 degrees above the view pitch, clamped to −25..60 degrees. Looking
		// level sends the ball 15 degrees up; looking 40 degrees down sends it 25 degrees down.
		double pitch = Math.toRadians(Mth.m_14008_(15.0 - player.m_146909_(), -25.0, 60.0));
		Vec3 look = player.m_20252_(1.0f);
		Vec3 horizontal = new Vec3(look.f_82479_, 0, look.f_82481_);
		horizontal = horizontal.m_82556_() < 1.0E-6 ? Vec3.m_82498_(0, player.m_146908_()) : horizontal.m_82541_();
		m_20256_(horizontal.m_82490_(Math.cos(pitch) * speed).m_82520_(0, Math.sin(pitch) * speed, 0));
		setSpin(0);
		f_19812_ = true;
		m_5602_(player);
		lastTouchTick = f_19797_;
		lastTouchWasHeader = true;
		curvedShot = false;
		headerCooldown = HEADER_COOLDOWN;
		m_5496_(ModSounds.BALL_HEADER.get(), 0.8f, 0.9f + f_19796_.m_188501_() * 0.2f);
		// A header counts as a juggle touch, so headers and juggle kicks extend the same streak.
		countKeepyUppy(player);
		SoccerProgress.stat(player, ModStats.HEADERS);
	}

	/**
	 * Incoming speed is read before the velocity is cleared, and at 0.4 or more the catch also
	 * counts as a save. The gloves lose one point of durability.
	 */
	private void catchBall(Player player, InteractionHand gloveHand) {
		double incoming = m_20184_().m_82553_();
		f_19804_.m_135381_(DATA_HOLDER, player.m_19879_());
		holdTicks = 0;
		m_20256_(Vec3.f_82478_);
		setSpin(0);
		m_5602_(player);
		lastTouchWasHeader = false;
		curvedShot = false;
		endKeepyUppy();
		moveToHands(player);
		m_5496_(ModSounds.BALL_CATCH.get(), 1, 0.9f + f_19796_.m_188501_() * 0.2f);
		player.m_21120_(gloveHand).m_41622_(1, player, p -> p.m_21190_(gloveHand));
		if (incoming >= SAVE_SPEED) {
			// Only catching a fast ball counts as a save
			SoccerProgress.stat(player, ModStats.SAVES);
			SoccerProgress.event(player, "save");
		}
	}

	/**
	 * The ball is released with no velocity when the holder is missing, is not a living
	 * non-spectating player, no longer wears gloves, or is more than 4 blocks away (squared 16).
	 * Otherwise it stays pinned, and after the configured seconds (20 ticks each) it is dropped
	 * forward.
	 */
	private void tickHeld(@Nullable Entity holder) {
		if (!(holder instanceof Player player) || !player.m_6084_() || player.m_5833_()
			|| !KeeperGlovesItem.isWearing(player) || m_20280_(player) > 16) {
			release(Vec3.f_82478_);
			return;
		}
		moveToHands(player);
		holdTicks++;
		if (holdTicks >= Config.GLOVE_HOLD_SECONDS.get() * 20) {
			player.m_5661_(Component.m_237115_("soccer.gloves.hold_limit"), true);
			// Forced drop: 0.15 forward and 0.1 up.
			release(facing(player).m_82490_(0.15).m_82520_(0, 0.1, 0));
		}
	}

	/**
	 * Places the ball 0.6 in front of the holder at 45% of the holder's height, with zero
	 * velocity. RADIUS is subtracted because the ball's position is its bottom. Used on both sides
	 * while the ball is held.
	 */
	private void moveToHands(Entity holder) {
		Vec3 hands = holder.m_20182_().m_82549_(facing(holder).m_82490_(0.6)).m_82520_(0, holder.m_20206_() * 0.45, 0);
		m_6034_(hands.f_82479_, hands.f_82480_ - RADIUS, hands.f_82481_);
		m_20256_(Vec3.f_82478_);
	}

	/**
	 * Throws the ball along the full look direction at 0.65, plus 0.1 upward.
	 */
	public void throwFromHands(Player player) {
		release(player.m_20252_(1.0f).m_82490_(KEEPER_THROW_SPEED).m_82520_(0, 0.1, 0));
		m_5496_(SoundEvents.f_12473_, 0.6f, 0.7f);
	}

	/**
	 * Punt speed = kick speed × 1.15 × (0.2 + 0.8 × charge²) × gear multiplier, launched at 35
	 * degrees along the horizontal facing. A full charge therefore gives 1.15 times the base kick
	 * speed before gear.
	 */
	private void punt(Player player, float charge) {
		double speed = Config.KICK_SPEED.get() * PUNT_POWER * (0.2 + 0.8 * charge * charge) * Gear.kickMultiplier(player);
		double pitch = Math.toRadians(PUNT_LOFT_DEGREES);
		release(facing(player).m_82490_(Math.cos(pitch) * speed).m_82520_(0, Math.sin(pitch) * speed, 0));
		SoccerProgress.stat(player, ModStats.KICKS);
		m_5496_(ModSounds.BALL_KICK.get(), 0.9f, 0.9f);
	}

	/**
	 * Clears the holder and sets the velocity. Stamping lastTouchTick starts the owner grace, so
	 * the catcher, who became the owner on the catch, cannot touch the ball for 4 ticks.
	 */
	private void release(Vec3 velocity) {
		f_19804_.m_135381_(DATA_HOLDER, -1);
		holdTicks = 0;
		m_20256_(velocity);
		f_19812_ = true;
		lastTouchTick = f_19797_;
	}

	/**
	 * Horizontal unit vector of the look; looking straight up or down falls back to the yaw
	 * direction.
	 */
	private static Vec3 facing(Entity entity) {
		Vec3 look = entity.m_20252_(1.0f);
		Vec3 horizontal = new Vec3(look.f_82479_, 0, look.f_82481_);
		return horizontal.m_82556_() < 1.0E-6
			? Vec3.m_82498_(0, entity.m_146908_()) : horizontal.m_82541_();
	}

	/**
	 * Receives a goal-line block position. The goal counts only when the ball's center lies inside
	 * that exact block and no goal is pending. It starts the kickoff countdown and hands the
	 * celebration to GoalCelebration.
	 */
	public void crossedGoalLine(BlockPos linePos, BlockState lineState) {
		if (scored || !BlockPos.m_274446_(m_20191_().m_82399_()).equals(linePos)) return;
		scored = true;
		kickoffTimer = KICKOFF_DELAY;
		GoalCelebration.celebrate((ServerLevel) m_9236_(), this, linePos, lineState);
	}

	/**
	 * While scored is set, it first counts down the kickoff delay (3 seconds at 20 ticks per
	 * second) and moves the ball when the count reaches zero. After that, or when no kickoff point
	 * was found, it clears scored once the center leaves every goal line block.
	 */
	private void tickGoalState() {
		if (!scored) return;
		if (kickoffTimer > 0) {
			if (--kickoffTimer == 0) returnToKickoffSpot();
			return;
		}
		// Once the ball has left the goal line it can score again
		if (!(m_9236_().m_8055_(BlockPos.m_274446_(m_20191_().m_82399_())).m_60734_() instanceof GoalLineBlock)) {
			scored = false;
		}
	}

	/**
	 * Finds the nearest kickoff point of interest within 64 blocks, at any occupancy. With none
	 * found the ball stays put and scored remains set. Particles mark both the departure and
	 * arrival spots, and the ball lands centered on the block.
	 */
	private void returnToKickoffSpot() {
		ServerLevel server = (ServerLevel) m_9236_();
		Optional<BlockPos> spot = server.m_8904_()
			.m_27192_(poi -> poi.m_203565_(ModVillagers.KICKOFF_SPOT.getKey()), m_20183_(), KICKOFF_SEARCH_RADIUS, PoiManager.Occupancy.ANY);
		if (spot.isEmpty()) return;
		server.m_8767_(ParticleTypes.f_123759_, m_20185_(), m_20186_() + RADIUS, m_20189_(), 10, 0.15, 0.15, 0.15, 0.02);
		BlockPos dest = spot.get();
		m_6021_(dest.m_123341_() + 0.5, dest.m_123342_(), dest.m_123343_() + 0.5);
		m_20256_(Vec3.f_82478_);
		setSpin(0);
		scored = false;
		server.m_8767_(ParticleTypes.f_123759_, m_20185_(), m_20186_() + RADIUS, m_20189_(), 10, 0.15, 0.15, 0.15, 0.02);
		m_5496_(SoundEvents.f_11752_, 0.8f, 1.2f);
	}

	public boolean wasHeaded() {
		return lastTouchWasHeader;
	}

	public boolean wasCurved() {
		return curvedShot;
	}

	/**
	 * True for up to 60 game ticks after the last frame contact.
	 */
	public boolean hitFrameRecently() {
		return m_9236_().m_46467_() - lastFrameHitTime <= POST_AND_IN_TICKS;
	}

	// Smoothing: ease toward server positions over a couple of ticks, snap on big jumps
	@Override
	public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
		// A target more than 4 blocks away is snapped to at once, cancelling prediction and
		// smoothing. Otherwise the target is stored, and the server's rotation, step count and
		// teleport flag are ignored in favour of LERP_STEPS.
		if (m_20275_(x, y, z) > 16) {
			m_6027_(x, y, z);
			lerpSteps = 0;
			predictTicks = 0;
			return;
		}
		lerpX = x;
		lerpY = y;
		lerpZ = z;
		lerpSteps = LERP_STEPS;
	}

	@Override
	public void m_6001_(double x, double y, double z) {
		// A predicted kick waits for the server's confirmed motion
		if (predictTicks > 0) return;
		// Server velocity is applied only when no kick prediction is running.
		m_20334_(x, y, z);
	}

	/**
	 * Client flight for up to 4 ticks after a predicted kick: gravity then drag each tick, with
	 * block collisions from the move but no bounces. Position targets received meanwhile are
	 * applied by tickLerp once the prediction ends.
	 */
	private void tickPrediction() {
		predictTicks--;
		Vec3 v = m_20184_();
		try {
			v = v.m_82520_(0, -Config.GRAVITY.get(), 0).m_82490_(Config.AIR_DRAG.get());
		} catch (IllegalStateException ignored) {
			predictTicks = 0; // configs not loaded here, give up
			return;
		}
		m_20256_(v);
		m_6478_(MoverType.SELF, v);
	}

	/**
	 * Moves 1/lerpSteps of the remaining distance: with 2 steps, the first tick covers half and
	 * the second reaches the target.
	 */
	private void tickLerp() {
		if (lerpSteps > 0) {
			double x = m_20185_() + (lerpX - m_20185_()) / lerpSteps;
			double y = m_20186_() + (lerpY - m_20186_()) / lerpSteps;
			double z = m_20189_() + (lerpZ - m_20189_()) / lerpSteps;
			lerpSteps--;
			m_6034_(x, y, z);
		}
	}

	/**
	 * Gold sparkle on about one tick in six, at a random spot around the ball with Gaussian height
	 * jitter.
	 */
	private void showGoldSparkle() {
		if (isGolden() && f_19796_.m_188503_(6) == 0) {
			m_9236_().m_7106_(ParticleTypes.f_175828_, m_20208_(0.6), m_20186_() + RADIUS + f_19796_.m_188583_() * 0.15, m_20262_(0.6), 0, 0, 0);
		}
	}

	/**
	 * Turns the render rotation about the vertical axis by spin × 0.6 each client tick. When the
	 * ball is airborne with spin above 0.25 in either direction, it leaves a particle on about
	 * half the ticks.
	 */
	private void showSpin() {
		float spin = getSpin();
		if (spin == 0) return;
		rotation.premul(new Quaternionf().rotationY(spin * SPIN_VISUAL_SPEED)).normalize();
		if (!m_20096_() && Math.abs(spin) > TRAIL_MIN_SPIN && f_19796_.m_188499_()) {
			m_9236_().m_7106_(ParticleTypes.f_123797_, m_20185_(), m_20186_() + RADIUS, m_20189_(), 0, 0, 0);
		}
	}

	/**
	 * Rolls the render rotation by the distance travelled since the previous tick. The angle in
	 * radians is distance / RADIUS, so 0.25 blocks gives one radian, about an axis at right angles
	 * to the horizontal travel direction.
	 */
	private void updateRoll() {
		prevRotation.set(rotation);
		double dx = m_20185_() - f_19854_, dz = m_20189_() - f_19856_;
		double d = Math.sqrt(dx * dx + dz * dz);
		if (d > 1.0E-4) {
			Vector3f axis = new Vector3f((float) dz, 0, (float) -dx).normalize();
			rotation.premul(new Quaternionf().rotationAxis((float) (d / RADIUS), axis)).normalize();
		}
	}

	/**
	 * A planned launch: velocity, spin and whether it was a juggle touch.
	 */
	private record Kick(Vec3 velocity, float spin, boolean juggle) {}

	/**
	 * Computes a kick without applying it. A juggle pop is chosen first. Otherwise speed comes
	 * from the charge, the pass or shot choice, sprinting and gear; loft comes from where the
	 * crosshair crosses the ball, and spin from the sideways offset.
	 */
	private Kick planKick(Player player, float charge) {
		Vec3 look = player.m_20252_(1.0f);
		Vec3 horizontal = new Vec3(look.f_82479_, 0, look.f_82481_);
		if (horizontal.m_82556_() < 1.0E-6) {
			horizontal = Vec3.m_82498_(0, player.m_146908_());
		}
		horizontal = horizontal.m_82541_();

		// Ball in the air at knee-to-chest height, within reach, player looking
		// down at it: keepy-uppy
		double relY = m_20186_() + RADIUS - player.m_20186_();
		// Horizontal distance from player to ball; relY is the ball's center height above the
		// player's feet.
		double distXZ = Math.sqrt(Mth.m_144952_(m_20185_() - player.m_20185_()) + Mth.m_144952_(m_20189_() - player.m_20189_()));
		// A juggle pop is mostly vertical at 0.42 × (0.6 + 0.4 × charge): 0.252 for a tap and 0.42
		// at full charge, plus 0.04 of drift along the facing.
		if (!m_20096_() && relY >= JUGGLE_MIN_HEIGHT && relY < JUGGLE_MAX_HEIGHT
			&& distXZ < JUGGLE_REACH && player.m_146909_() > JUGGLE_MIN_PITCH) {
			// Juggle hits keep charge's say with a small floor so a reflex tap still pops
			return new Kick(horizontal.m_82490_(0.04)
				.m_82520_(0, JUGGLE_SPEED * (0.6 + 0.4 * charge), 0), 0, true);
		}

		// Sneaking turns a kick into a pass, with pass speed, pass loft and no sprint bonus.
		boolean pass = player.m_6144_();
		// Charge scales power quadratically from 0.2 to 1; half charge gives 0.2 + 0.8 × 0.25 =
		// 0.4.
		double power = 0.2 + 0.8 * charge * charge;
		double speed = (pass ? Config.PASS_SPEED.get() : Config.KICK_SPEED.get()) * power;
		if (player.m_20142_() && !pass) speed *= Config.SPRINT_MULTIPLIER.get();
		speed *= Gear.kickMultiplier(player);

		// Where the crosshair passes the ball sets the loft (below center pops it
		// up, above drives it down); hits off to the side impart sidespin
		Vec3 aim = aimOffset(player);
		// aim.y above zero means the crosshair passes above the center. height spans -1..1 across
		// AIM_RADIUS.
		double height = Mth.m_14008_(aim.f_82480_ / AIM_RADIUS, -1, 1);
		// Shots lift 15 degrees at center, 40 when struck at the bottom (height = -1), and at least 2
		// degrees when struck at the top. Passes lift 4 degrees at center and run flat when struck
		// high.
		double loft = pass
			? Mth.m_14008_(4 - 31 * height, 0, 35)
			: Mth.m_14008_(15 - 25 * height, 2, 45);
		// With the crosshair 0.1 below center, height is −0.25: a shot lifts 15 + 6.25 = 21.25
		// degrees and a pass 4 + 7.75 = 11.75 degrees.
		loft = Math.toRadians(loft);

		Vec3 velocity = horizontal.m_82490_(Math.cos(loft) * speed).m_82520_(0, Math.sin(loft) * speed, 0);
		// A running start lends half of the forward run speed
		double running = Math.max(0, PlayerMotionTracker.velocity(player).m_82526_(horizontal));
		velocity = velocity.m_82549_(horizontal.m_82490_(running * 0.5));
		// The sideways offset sets a signed spin, scaled by the configured curve strength and
		// gear; a centered strike gives none.
		float spin = (float) (curveAmount(aim.f_82479_) * Config.CURVE_STRENGTH.get() * Gear.curveMultiplier(player));
		return new Kick(velocity, spin, false);
	}

	/**
	 * Server kick, refused while the ball is held. It applies the planned motion and marks this
	 * player as owner and last toucher. curvedShot records a spin of 0.5 or more in either
	 * direction. Juggle touches extend the streak; other kicks end it.
	 */
	public void kick(Player player, float charge) {
		if (f_19804_.m_135370_(DATA_HOLDER) >= 0) {
			return;
		}
		Kick kick = planKick(player, charge);
		m_20256_(kick.velocity());
		setSpin(kick.spin());
		f_19812_ = true;
		m_5602_(player);
		lastTouchTick = f_19797_;
		lastTouchWasHeader = false;
		curvedShot = Math.abs(kick.spin()) >= CURVED_SHOT_SPIN;
		if (kick.juggle()) {
			countKeepyUppy(player);
		} else {
			endKeepyUppy();
		}

		SoccerProgress.stat(player, ModStats.KICKS);
		SoccerProgress.event(player, "kick");

		// Power is launch speed relative to full kick speed, capped at 1. Harder kicks are louder
		// (0.4 to 0.9) and lower-pitched (1.25 down to 0.95, plus up to 0.1).
		float power = (float) Math.min(kick.velocity().m_82553_() / Config.KICK_SPEED.get(), 1);
		m_5496_(ModSounds.BALL_KICK.get(), 0.4f + 0.5f * power, 1.25f - 0.3f * power + f_19796_.m_188501_() * 0.1f);
		// Grounded kicks throw up 8 particles of the block below, unless that block is air.
		if (m_20096_() && m_9236_() instanceof ServerLevel server) {
			BlockState below = m_9236_().m_8055_(m_20099_());
			if (!below.m_60795_()) {
				server.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, below),
					m_20185_(), m_20186_() + 0.05, m_20189_(), 8, 0.15, 0.02, 0.15, 0.15);
			}
		}
	}

	/**
	 * The same player extends the streak; anyone else restarts it at 1. From two touches the count
	 * shows on the action bar. The best-ever stat is raised only when beaten, and events fire
	 * exactly at 10 and at 50.
	 */
	private void countKeepyUppy(Player player) {
		if (player.m_20148_().equals(juggler)) {
			juggles++;
		} else {
			juggler = player.m_20148_();
			juggles = 1;
		}
		if (juggles >= 2) {
			player.m_5661_(Component.m_237110_("soccer.keepy_uppy", juggles), true);
		}
		if (player instanceof ServerPlayer server) {
			Stat<ResourceLocation> best = Stats.f_12988_.m_12902_(ModStats.BEST_KEEPY_UPPY.get());
			if (juggles > server.m_8951_().m_13015_(best)) {
				server.m_8951_().m_6085_(server, best, juggles);
			}
		}
		if (juggles == 10) SoccerProgress.event(player, "keepy_uppy_10");
		else if (juggles == 50) SoccerProgress.event(player, "keepy_uppy_50");
	}

	private void endKeepyUppy() {
		juggler = null;
		juggles = 0;
	}

	/**
	 * Client guess of the player's own kick: it sets the planned velocity and lets tickPrediction
	 * run for 4 ticks. If config values are unavailable, the prediction is skipped and server
	 * motion applies as usual.
	 */
	private void predictKick(Player player) {
		try {
			m_20256_(planKick(player, player.m_36403_(0.5f)).velocity());
			predictTicks = PREDICT_TICKS;
		} catch (IllegalStateException ignored) {
			// config not loaded client side
		}
	}

	// Aim point of the crosshair in ball-centered view space: x = how far right of
	// the ball center it passes, y = how far above. The crosshair usually does not
	// pass through the ball's middle; aiming and curve are measured from the
	// crosshair's passage point.
	private Vec3 aimOffset(Player player) {
		Vec3 look = player.m_20252_(1.0f);
		// toBall runs from the eyes to the ball's center.
		Vec3 toBall = m_20191_().m_82399_().m_82546_(player.m_146892_());
		// crosshair is the offset from the ball's center to the nearest point on the view ray,
		// found as the part of toBall along look minus toBall itself.
		Vec3 crosshair = look.m_82490_(toBall.m_82526_(look)).m_82546_(toBall);
		Vec3 right = look.m_82537_(UP);
		if (right.m_82556_() < 1.0E-6) { // looking straight up or down
			return Vec3.f_82478_;
		}
		right = right.m_82541_();
		// up completes the screen basis, so both offsets are measured in the player's view plane
		// rather than along world axes.
		Vec3 up = right.m_82537_(look).m_82541_();
		return new Vec3(crosshair.m_82526_(right), crosshair.m_82526_(up), 0);
	}

	/**
	 * Maps the sideways offset to a signed spin between -1 and 1: |offset| over RADIUS, capped at
	 * 1, with the inner 40% giving nothing. An offset of 0.175 gives t = 0.7 and (0.7 − 0.4) / 0.6
	 * = 0.5; 0.25 or more gives 1.
	 */
	private static double curveAmount(double lateral) {
		double t = Math.min(Math.abs(lateral) / RADIUS, 1);
		return Math.copySign(Math.max(0, (t - CURVE_DEAD_ZONE) / (1 - CURVE_DEAD_ZONE)), lateral);
	}

	/**
	 * World up, used to build the view basis in aimOffset.
	 */
	private static final Vec3 UP = new Vec3(0, 1, 0);

	@Override
	public boolean m_6783_(double distanceSqr) {
		// Render cutoff of 128 blocks scaled by the view scale, compared squared.
		double range = 128 * m_20150_();
		return distanceSqr < range * range;
	}

	/**
	 * Movement emits game events but no step sounds.
	 */
	@Override
	protected Entity.MovementEmission m_142319_() {
		return MovementEmission.EVENTS;
	}

	/**
	 * Pushable, so entity contacts reach the push override that dribbles and bounces the ball.
	 */
	@Override
	public boolean m_6094_() {
		return true;
	}

	/**
	 * Pick-block gives the same stack as picking the ball up.
	 */
	@Override
	public ItemStack m_142340_() {
		return toItemStack();
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128405_("Color", getColor());
		if (isGolden()) tag.m_128379_("Golden", true);
		// Scored and KickoffTimer are written only while a goal is pending. On load, a missing key
		// reads as false or 0, so an ordinary ball comes back unscored.
		if (scored) {
			tag.m_128379_("Scored", true);
			tag.m_128405_("KickoffTimer", kickoffTimer);
		}
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// Color is applied only when stored, so a missing key leaves the default white.
		if (tag.m_128441_("Color")) setColor(tag.m_128451_("Color"));
		setGolden(tag.m_128471_("Golden"));
		scored = tag.m_128471_("Scored");
		kickoffTimer = tag.m_128451_("KickoffTimer");
	}
}

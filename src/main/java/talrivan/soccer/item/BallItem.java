/*
 * Places or throws a soccer ball entity from a held ball item. Using it on a block asks
 * placementSpot for the first collision-free point and spawns the ball there. Using it in the air
 * spawns the ball just ahead of the player's eye line and launches it along the look direction
 * plus the player's tracked motion. In both paths only the server creates the entity and plays the
 * sound, while both sides shrink the stack unless the player's f_35937_ ability flag is set.
 * Subclasses supply configure for per-variant ball stats.
 */
package talrivan.soccer.item;

import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.game.PlayerMotionTracker;
import talrivan.soccer.registry.ModEntities;
import talrivan.soccer.registry.ModSounds;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

/** Shared behaviour for the kickable ball items: throw from hand, or place as an entity when used on a block face. */
public abstract class BallItem extends Item {

    /**
     * Scale for the unit look vector when throwing; the player's tracked velocity is added on top,
     * so a player standing still throws at exactly 0.6 blocks per tick along the look.
     */
    private static final double THROW_SPEED = 0.6;

    protected BallItem(Properties properties) {
        super(properties);
    }

    /** Applies the item's variant stats (colour, golden effect, …) to a placed ball. */
    public abstract void configure(SoccerBallEntity ball, ItemStack stack);

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Vec3 spot = placementSpot(context);
        // With no collision-free spot the use fails without spawning anything or consuming the
        // item.
        if (spot == null) {
            return InteractionResult.FAIL;
        }
        ItemStack stack = context.m_43722_();
        Player player = context.m_43723_();

        // Spawning, sound and game event run only on the server; the client still falls through to
        // shrink the stack locally.
        if (!level.f_46443_) {
            SoccerBallEntity ball = new SoccerBallEntity(level, spot.f_82479_, spot.f_82480_, spot.f_82481_);
            ball.applyItem(stack);
            level.m_7967_(ball);
            level.m_6263_(null, spot.f_82479_, spot.f_82480_, spot.f_82481_, ModSounds.BALL_TRAP.get(), SoundSource.NEUTRAL, 0.6f, 1f);
            level.m_220400_(player, GameEvent.f_157810_, spot);
        }
        // The context player may be null, and then the item is always consumed; otherwise one is
        // kept only when f_35937_ is set on the player's abilities.
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * Where to place the ball from a block-use, or null if every candidate spot is blocked. On a top face the exact
     * clicked point is tried first; otherwise, or if that is blocked, the bottom centre of the block in front of the
     * clicked face is used.
     */
    @Nullable
    private static Vec3 placementSpot(UseOnContext context) {
        Level level = context.m_43725_();
        EntityDimensions size = ModEntities.SOCCER_BALL.get().m_20680_();
        // target is the block next to the clicked face: clicking the east face of (0,64,0) gives
        // (1,64,0), whose bottom centre (1.5,64,0.5) is the fallback candidate.
        BlockPos target = context.m_8083_().m_121945_(context.m_43719_());
        Vec3[] candidates = context.m_43719_() == Direction.UP
                ? new Vec3[] {context.m_43720_(), Vec3.m_82539_(target)}
                : new Vec3[] {Vec3.m_82539_(target)};
        for (Vec3 spot : candidates) {
            // A box is built at the candidate from the entity type's dimensions, and the spot is
            // accepted only if that box collides with nothing.
            if (level.m_45772_(size.m_20393_(spot))) {
                return spot;
            }
        }
        return null;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            Vec3 look = player.m_20252_(1.0f);
            Vec3 ahead = new Vec3(look.f_82479_, 0, look.f_82481_);
            // The horizontal look is normalised and scaled to 0.7 blocks, so a look of
            // (0.6,-0.8,0) gives an offset of (0.7,0,0); looking nearly straight up or down leaves
            // a near-zero vector that can't be normalised, so the offset is dropped.
            ahead = ahead.m_82556_() < 1e-6 ? Vec3.f_82478_ : ahead.m_82541_().m_82490_(0.7);

            SoccerBallEntity ball = new SoccerBallEntity(level,
                    player.m_20185_() + ahead.f_82479_, player.m_20188_() - 0.4, player.m_20189_() + ahead.f_82481_);
            // If the spot ahead overlaps something, the ball falls back to directly below the
            // player's eye line.
            if (!level.m_45772_(ball.m_20191_())) {
                ball.m_6034_(player.m_20185_(), player.m_20188_() - 0.4, player.m_20189_());
            }
            ball.applyItem(stack);
            ball.m_5602_(player);
            // A look of (1,0,0) while moving at (0.2,0,0) launches the ball at (0.8,0,0).
            ball.m_20256_(look.m_82490_(THROW_SPEED).m_82549_(PlayerMotionTracker.velocity(player)));
            level.m_7967_(ball);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12473_,
                    SoundSource.PLAYERS, 0.5f, 0.6f);
        }
        // The use stat is awarded on both sides, before the stack shrinks.
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        Tooltips.add(tooltip, "tooltip.soccer.soccer_ball");
    }
}

package talrivan.soccer.game;

import talrivan.soccer.block.GoalLineBlock;
import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.registry.ModSounds;
import talrivan.soccer.registry.ModStats;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class GoalCelebration {

    /** Radius in blocks within which players are shown the goal title. */
    private static final double CROWD_RANGE = 64;
    /** A hat-trick (three goals by one player) must come within this many ticks (~5 minutes). */
    private static final long HAT_TRICK_TICKS = 6000;

    /**
     * Goal times per scorer, oldest first; kept in memory only and never cleared for players who
     * leave.
     */
    private static final Map<UUID, Deque<Long>> RECENT_GOALS = new HashMap<>();

    /**
     * Fanfare, stats and particles for a goal: shows the title to nearby players, plays the horn,
     * pulses the goal line at {@code linePos} and credits the ball's owner.
     */
    public static void celebrate(final ServerLevel level, final SoccerBallEntity ball,
                                 final BlockPos linePos, final BlockState lineState) {
        final Vec3 at = ball.m_20182_();

        // Title card for everyone nearby
        final Component title = Component.m_237115_("soccer.goal.title")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD);
        // A null owner gives a subtitle with no scorer name.
        final Component subtitle = subtitle(ball.m_19749_(), lineState.m_61143_(GoalLineBlock.COLOR));
        for (final ServerPlayer player : level.m_6907_()) {
            // Compares squared distances, so the range is 64 blocks without a square root.
            if (player.m_20238_(at) < CROWD_RANGE * CROWD_RANGE) {
                // Fade in 5, hold 50, fade out 15 ticks; timing is sent before the texts so it
                // applies to this title.
                player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(5, 50, 15));
                player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(subtitle));
                player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(title));
            }
        }
        level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_, ModSounds.GOAL_HORN.get(), SoundSource.PLAYERS, 4, 1);
        // Count 80 spread 0.4/0.6/0.4 at speed 0.5, half a block above the ball.
        level.m_8767_(ParticleTypes.f_123767_, at.f_82479_, at.f_82480_ + 0.5, at.f_82481_, 80, 0.4, 0.6, 0.4, 0.5);
        level.m_8767_(ParticleTypes.f_123815_, at.f_82479_, at.f_82480_ + 0.5, at.f_82481_, 30, 0.3, 0.4, 0.3, 0.15);
        ((GoalLineBlock) lineState.m_60734_()).pulse(level, linePos, lineState);

        // Goal stats and events go to the ball's owner
        if (ball.m_19749_() instanceof final ServerPlayer scorer) {
            SoccerProgress.stat(scorer, ModStats.GOALS);
            SoccerProgress.event(scorer, "goal");
            if (ball.wasHeaded()) SoccerProgress.event(scorer, "header_goal");
            if (ball.wasCurved()) SoccerProgress.event(scorer, "curve_goal");
            if (ball.hitFrameRecently()) SoccerProgress.event(scorer, "post_goal");
            if (isHatTrick(scorer, level.m_46467_())) SoccerProgress.event(scorer, "hat_trick");
        }
    }

    /** Records the goal and reports whether it made three within {@link #HAT_TRICK_TICKS}. */
    private static boolean isHatTrick(final ServerPlayer scorer, final long now) {
        final Deque<Long> goals = RECENT_GOALS.computeIfAbsent(scorer.m_20148_(), id -> new ArrayDeque<>());
        goals.addLast(now);
        while (now - goals.peekFirst() > HAT_TRICK_TICKS) goals.removeFirst();
        // Three goals inside 6000 ticks count; a fourth soon after counts again.
        return goals.size() >= 3;
    }

    /** Subtitle by scorer and goal color; a white goal leaves the color out. */
    private static Component subtitle(@Nullable final Entity scorer, final DyeColor goalColor) {
        final Component color = Component.m_237115_("color.minecraft." + goalColor.m_41065_());
        if (scorer == null) {
            // With no scorer and a white goal the subtitle is empty.
            return goalColor == DyeColor.WHITE
                    ? Component.m_237119_()
                    : Component.m_237110_("soccer.goal.into", color);
        }
        return goalColor == DyeColor.WHITE
                ? Component.m_237110_("soccer.goal.scored", scorer.m_5446_())
                : Component.m_237110_("soccer.goal.scored_against", scorer.m_5446_(), color);
    }

    private GoalCelebration() {}
}

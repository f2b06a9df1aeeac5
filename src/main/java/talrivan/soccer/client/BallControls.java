package talrivan.soccer.client;

import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.item.KeeperGlovesItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side handling of the attack and use keys around the soccer ball:
 * <ul>
 *   <li>attack while holding the ball kicks it, at most once per {@link #PUNT_COOLDOWN} ticks;
 *   <li>after a kick or an attack on the ball, further attack clicks are swallowed until the key is released;
 *   <li>after a keeper's catch attempt on a free ball, further use clicks are swallowed until the key is released.
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "soccer", value = Dist.CLIENT)
public final class BallControls {

    /** Game ticks between kicks. */
    private static final int PUNT_COOLDOWN = 10;

    private static boolean attackHeldAfterKick;
    private static boolean useHeldAfterCatch;
    /**
     * Starts one cooldown in the past so the very first kick is not blocked.
     */
    private static long lastPunt = -PUNT_COOLDOWN;

    private BallControls() {}

    @SubscribeEvent
    public static void onClick(final InputEvent.InteractionKeyMappingTriggered event) {
        final Minecraft minecraft = Minecraft.m_91087_();
        final LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91073_ == null || minecraft.f_91072_ == null) return;

        // Checked once for both keys; the use branch re-casts the same hit result to reach the
        // ball itself.
        final boolean aimingAtBall = minecraft.f_91077_ instanceof EntityHitResult hit
                && hit.m_82443_() instanceof SoccerBallEntity;
        if (event.isAttack()) {
            // within the cooldown after a kick, or while the key is still held since one, a held
            // ball is not kicked again
            final SoccerBallEntity held = attackHeldAfterKick
                    || minecraft.f_91073_.m_46467_() - lastPunt < PUNT_COOLDOWN
                    ? null : SoccerBallEntity.heldBy(player);
            // Null when nothing is held, while the cooldown still runs and until the key is
            // released, so such a held ball falls through to the other branches.
            if (held != null) {
                event.setCanceled(true); // the held ball is attacked directly below instead
                // Attacks the ball entity directly, since the canceled click would otherwise hit
                // whatever the crosshair is on.
                minecraft.f_91072_.m_105223_(player, held);
                lastPunt = minecraft.f_91073_.m_46467_();
                attackHeldAfterKick = true;
            } else if (aimingAtBall) {
                // A plain hit on the ball also starts swallowing further clicks until release,
                // without canceling this one.
                attackHeldAfterKick = true;
            } else if (attackHeldAfterKick) {
                // key still held since the kick: swallow the click and the swing
                event.setCanceled(true);
                event.setSwingHand(false);
            }
        } else if (event.isUseItem()) {
            if (useHeldAfterCatch) {
                // key still held since the catch: swallow the click and the swing
                event.setCanceled(true);
                event.setSwingHand(false);
            } else if (aimingAtBall
                    && KeeperGlovesItem.isWearing(player)
                    && SoccerBallEntity.heldBy(player) == null
                    && ((EntityHitResult) minecraft.f_91077_).m_82443_() instanceof SoccerBallEntity ball
                    && ball.getHolder() == null) {
                // a keeper reaching for a free ball: this use goes through, repeats are swallowed until release
                useHeldAfterCatch = true;
            }
        }
    }

    @SubscribeEvent
    public static void onClientTick(final TickEvent.ClientTickEvent event) {
        // Flags are cleared only at tick end, once the key is seen released, so one long press
        // counts as one action.
        if (event.phase != TickEvent.Phase.END) return;
        final Minecraft minecraft = Minecraft.m_91087_();
        if (!minecraft.f_91066_.f_92096_.m_90857_()) attackHeldAfterKick = false;
        if (!minecraft.f_91066_.f_92095_.m_90857_()) useHeldAfterCatch = false;
    }
}

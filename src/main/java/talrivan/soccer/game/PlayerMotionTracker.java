package talrivan.soccer.game;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Samples each player's position at the end of every server tick, so a player's movement since the
 * last tick can be read back as velocity.
 */
@Mod.EventBusSubscriber(modid = "soccer")
public final class PlayerMotionTracker {

    private static final Map<UUID, Vec3> LAST_POSITIONS = new HashMap<>();
    /**
     * Squared, so the limit is 2 blocks per tick without a square root.
     */
    private static final double MAX_SPEED_SQR = 4; // 2 blocks/tick - anything faster is treated as a teleport

    /** A server player's movement since the last tick (zero if unknown or a teleport); other entities'
     *  own delta movement. */
    public static Vec3 velocity(final Entity entity) {
        // Non-players report their own motion; only server players are measured from sampled
        // positions.
        if (!(entity instanceof final ServerPlayer player)) return entity.m_20184_();
        final Vec3 last = LAST_POSITIONS.get(player.m_20148_());
        // A player with no sample yet, such as one who just joined, reads as standing still.
        if (last == null) return Vec3.f_82478_;
        final Vec3 moved = player.m_20182_().m_82546_(last);
        // a teleport isn't running speed
        return moved.m_82556_() > MAX_SPEED_SQR ? Vec3.f_82478_ : moved;
    }

    @SubscribeEvent
    public static void onServerTick(final TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Cleared each tick so players who leave are dropped; between ticks this holds the
        // previous tick's end positions.
        LAST_POSITIONS.clear();
        for (final ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            LAST_POSITIONS.put(player.m_20148_(), player.m_20182_());
        }
    }

    private PlayerMotionTracker() {}
}

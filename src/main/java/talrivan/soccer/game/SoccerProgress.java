package talrivan.soccer.game;

import talrivan.soccer.advancement.SoccerEventTrigger;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.RegistryObject;

/**
 * Server-side helpers that award soccer stats and fire soccer advancement events; entities that
 * aren't server players are ignored.
 */
public final class SoccerProgress {

    /** Awards one of a soccer stat to the player. */
    public static void stat(@Nullable final Entity entity, final RegistryObject<ResourceLocation> stat) {
        if (entity instanceof final ServerPlayer player) {
            // Adds exactly one to the stat.
            player.m_36220_(stat.get());
        }
    }

    /** Fires a soccer event toward {@link SoccerEventTrigger}. */
    public static void event(@Nullable final Entity entity, final String event) {
        if (entity instanceof final ServerPlayer player) {
            // Event names are plain strings; the trigger must recognize the name given, such as
            // "goal" or "hat_trick".
            SoccerEventTrigger.INSTANCE.trigger(player, event);
        }
    }

    private SoccerProgress() {}
}

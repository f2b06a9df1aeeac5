/*
 * Registers eight sound events through one helper, each with the id soccer:<name> matching its
 * registry name, so each field, its registry entry and its sound id share one name. ModVillagers
 * reads BALL_KICK for the footballer profession.
 */
package talrivan.soccer.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    /**
     * Must stay above the fields below: static initializers run top to bottom, and register would
     * otherwise find this field still null.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "soccer");

    public static final RegistryObject<SoundEvent> BALL_KICK = register("ball_kick");
    public static final RegistryObject<SoundEvent> BALL_BOUNCE = register("ball_bounce");
    public static final RegistryObject<SoundEvent> BALL_TRAP = register("ball_trap");
    public static final RegistryObject<SoundEvent> BALL_HEADER = register("ball_header");
    public static final RegistryObject<SoundEvent> BALL_POST = register("ball_post");
    public static final RegistryObject<SoundEvent> BALL_NET = register("ball_net");
    public static final RegistryObject<SoundEvent> GOAL_HORN = register("goal_horn");
    public static final RegistryObject<SoundEvent> BALL_CATCH = register("ball_catch");

    private static RegistryObject<SoundEvent> register(String name) {
        // The supplier captures name, so each event is built from its own id and only when
        // registration runs.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("soccer", name)));
    }

    private ModSounds() {}
}

/*
 * Registers two point-of-interest types, built from the kickoff spot and kit rack blocks, and a
 * footballer profession tied to the kit rack type. The suppliers call get() on ModBlocks and
 * ModSounds entries, so those blocks and sound events must be registered before these suppliers
 * run.
 */
package talrivan.soccer.registry;

import com.google.common.collect.ImmutableSet;

import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Points of interest for the soccer blocks and the Footballer profession, whose job site is the kit rack.
 */
public final class ModVillagers {
    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(ForgeRegistries.POI_TYPES, "soccer");
    public static final DeferredRegister<VillagerProfession> PROFESSIONS =
            DeferredRegister.create(ForgeRegistries.VILLAGER_PROFESSIONS, "soccer");

    public static final RegistryObject<PoiType> KICKOFF_SPOT = POI_TYPES.register("kickoff_spot",
            () -> new PoiType(ImmutableSet.copyOf(ModBlocks.KICKOFF_SPOT.get().m_49965_().m_61056_()), 0, 1));

    public static final RegistryObject<PoiType> KIT_RACK = POI_TYPES.register("kit_rack",
            () -> new PoiType(ImmutableSet.copyOf(ModBlocks.KIT_RACK.get().m_49965_().m_61056_()), 1, 1));

    public static final RegistryObject<VillagerProfession> FOOTBALLER = PROFESSIONS.register("footballer",
            () -> new VillagerProfession("footballer",
                    poi -> poi.m_203565_(KIT_RACK.getKey()),
                    poi -> poi.m_203565_(KIT_RACK.getKey()),
                    ImmutableSet.of(), ImmutableSet.of(),
                    ModSounds.BALL_KICK.get()));

    private ModVillagers() {}
}

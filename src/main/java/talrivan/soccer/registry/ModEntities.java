/*
 * Registers the soccer ball entity type, built with SoccerBallEntity's constructor as its factory
 * in the MISC category. The builder runs only when entity types are registered, and the final
 * string passed to it repeats the "soccer:soccer_ball" id under which the type is registered.
 */
package talrivan.soccer.registry;

import talrivan.soccer.entity.SoccerBallEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "soccer");

    public static final RegistryObject<EntityType<SoccerBallEntity>> SOCCER_BALL = ENTITY_TYPES.register("soccer_ball",
            () -> EntityType.Builder.<SoccerBallEntity>m_20704_(SoccerBallEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(8)
                    .m_20717_(1)
                    .m_20712_("soccer:soccer_ball"));

    private ModEntities() {}
}

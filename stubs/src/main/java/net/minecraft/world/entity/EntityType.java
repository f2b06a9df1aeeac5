// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityType: only what the soccer mod calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Mirrors the vanilla entity type with a factory, fixed dimensions and a description id. Loading
 * the class registers seven types through the Forge registry.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<ArmorStand> f_20529_ = vanilla("armor_stand", ArmorStand::new, 0.5f, 1.975f);
    public static final EntityType<Arrow> f_20548_ = vanilla("arrow", Arrow::new, 0.5f, 0.5f);
    public static final EntityType<ItemEntity> f_20461_ = vanilla("item", ItemEntity::new, 0.25f, 0.25f);
    public static final EntityType<Snowball> f_20477_ = vanilla("snowball", Snowball::new, 0.25f, 0.25f);
    public static final EntityType<Villager> f_20492_ = vanilla("villager", Villager::new, 0.6f, 1.95f);
    public static final EntityType<WanderingTrader> f_20494_ = vanilla("wandering_trader", WanderingTrader::new, 0.6f, 1.95f);
    /** Players are never made through the type: they need a profile. */
    public static final EntityType<Player> f_20532_ = vanilla("player", (type, level) -> null, 0.6f, 1.8f);
    /** Official names, used by the game tests. */
    public static final EntityType<ArmorStand> ARMOR_STAND = f_20529_;
    public static final EntityType<Villager> VILLAGER = f_20492_;
    public static final EntityType<WanderingTrader> WANDERING_TRADER = f_20494_;

    private static <T extends Entity> EntityType<T> vanilla(String id, EntityFactory<T> factory, float width, float height) {
        EntityType<T> type = Builder.m_20704_(factory, MobCategory.MISC).m_20699_(width, height).m_20712_(id);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
        return type;
    }

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final String descriptionId;

    public EntityType(EntityFactory<T> factory, EntityDimensions dimensions, String descriptionId) {
        this.factory = factory; this.dimensions = dimensions; this.descriptionId = descriptionId;
    }

    /** Not added to the level; null for types made otherwise. */
    @Nullable public T m_20615_(Level level) { return factory.m_20721_(this, level); }
    public EntityDimensions m_20680_() { return dimensions; }
    public String m_20675_() { return descriptionId; }
    @Override public String toString() { return descriptionId; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6f, 1.8f);

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category is dropped here, whereas the real builder keeps it for the type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public Builder<T> m_20699_(float width, float height) { dimensions = EntityDimensions.m_20395_(width, height); return this; }
        /**
         * Tracking range and update interval are ignored here; the real builder stores both on the
         * type.
         */
        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20717_(int interval) { return this; }

        public EntityType<T> m_20712_(String id) {
            ResourceLocation loc = new ResourceLocation(id);
            return new EntityType<>(factory, dimensions, "entity." + loc.m_135827_() + "." + loc.m_135815_());
        }
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.npc.VillagerProfession: a named job (job sites and AI are not rebuilt).
package net.minecraft.world.entity.npc;

import com.google.common.collect.ImmutableSet;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class VillagerProfession {
    public static final VillagerProfession f_35585_ = register("none");
    public static final VillagerProfession NONE = f_35585_;
    public static final VillagerProfession f_35594_ = register("librarian");

    private final String name;

    public VillagerProfession(String name, Predicate<Holder<PoiType>> heldJobSite, Predicate<Holder<PoiType>> acquirableJobSite,
            ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryPoi, @Nullable SoundEvent workSound) {
        // Keeps only the name, dropping the job-site tests, requested items, secondary blocks and
        // work sound that vanilla's profession keeps.
        this.name = name;
    }

    /** Job sites (vanilla POIs) are not in the stand-in. */
    private static VillagerProfession register(String name) {
        VillagerProfession p = new VillagerProfession(name, poi -> false, poi -> false, ImmutableSet.of(), ImmutableSet.of(), null);
        ForgeRegistries.VILLAGER_PROFESSIONS.register(new ResourceLocation(name), p);
        return p;
    }

    @Override public String toString() { return name; }
}

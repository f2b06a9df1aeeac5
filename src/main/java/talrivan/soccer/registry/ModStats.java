/*
 * Registers five custom statistic ids under "soccer", and createStats then adds each one to the
 * vanilla custom-stat collection with a formatter. createStats must run after registration,
 * because it calls get() on each RegistryObject, which fails while the entry is absent.
 */
package talrivan.soccer.registry;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModStats {
    public static final DeferredRegister<ResourceLocation> CUSTOM_STATS =
            DeferredRegister.create(Registries.f_256887_, "soccer");

    public static final RegistryObject<ResourceLocation> KICKS = register("kicks");
    public static final RegistryObject<ResourceLocation> GOALS = register("goals");
    public static final RegistryObject<ResourceLocation> HEADERS = register("headers");
    public static final RegistryObject<ResourceLocation> SAVES = register("saves");
    public static final RegistryObject<ResourceLocation> BEST_KEEPY_UPPY = register("best_keepy_uppy");

    private static RegistryObject<ResourceLocation> register(String name) {
        ResourceLocation id = new ResourceLocation("soccer", name);
        // The id is built once outside the lambda, so the supplier hands back that same instance,
        // which is what get() returns later.
        return CUSTOM_STATS.register(name, () -> id);
    }

    /** Creates the custom stat entries with the default formatter. */
    public static void createStats() {
        // A new stat field must also be added to this list, or it is registered but never given a
        // stat entry.
        for (RegistryObject<ResourceLocation> stat : List.of(KICKS, GOALS, HEADERS, SAVES, BEST_KEEPY_UPPY)) {
            Stats.f_12988_.m_12899_(stat.get(), StatFormatter.f_12873_);
        }
    }

    private ModStats() {}
}

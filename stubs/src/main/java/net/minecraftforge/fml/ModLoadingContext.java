// Stand-in for Forge's net.minecraftforge.fml.ModLoadingContext: the loading mod's id, mod bus and registered configs.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static ModLoadingContext current;

    private final String modId;
    private final IEventBus modBus;
    final List<ModConfig> configs = new ArrayList<>();

    ModLoadingContext(String modId, IEventBus modBus) { this.modId = modId; this.modBus = modBus; current = this; }

    /**
     * Throws before a mod loads and is shared across threads; Forge's is per thread and never
     * throws.
     */
    public static ModLoadingContext get() {
        if (current == null) throw new IllegalStateException("No mod is being loaded: boot StandInHost first");
        return current;
    }

    public String getActiveNamespace() { return modId; }

    /** Stand-in: what FMLJavaModLoadingContext hands out. */
    public IEventBus modEventBus() { return modBus; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.add(new ModConfig(type, spec, modId)); }
}

/*
 * Mod entry point. Its constructor hooks every deferred registry onto the mod event bus: blocks,
 * items, entities, sounds, enchantments, villager points of interest and professions, custom stats
 * and the creative tab. It also registers the config spec as a server config and adds listeners
 * for config events and common setup. Common setup then queues stat creation and the hand-over of
 * the soccer advancement trigger onto the main thread.
 */
package talrivan.soccer;

import talrivan.soccer.advancement.SoccerEventTrigger;
import talrivan.soccer.registry.ModBlocks;
import talrivan.soccer.registry.ModCreativeTab;
import talrivan.soccer.registry.ModEnchantments;
import talrivan.soccer.registry.ModEntities;
import talrivan.soccer.registry.ModItems;
import talrivan.soccer.registry.ModSounds;
import talrivan.soccer.registry.ModStats;
import talrivan.soccer.registry.ModVillagers;

import com.mojang.logging.LogUtils;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Soccer.MODID)
public class Soccer {
    public static final String MODID = "soccer";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Soccer() {
        // Each registry must be hooked here, during construction, so its entries are added when
        // the bus later fires registration events.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        ModSounds.SOUND_EVENTS.register(modBus);
        ModEnchantments.ENCHANTMENTS.register(modBus);
        ModVillagers.POI_TYPES.register(modBus);
        ModVillagers.PROFESSIONS.register(modBus);
        ModStats.CUSTOM_STATS.register(modBus);
        ModCreativeTab.CREATIVE_MODE_TABS.register(modBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        // Every config event goes to the reloader. It ignores events for other specs and tracks
        // the file of this one.
        modBus.addListener(ConfigReloader::onConfigEvent);
        modBus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Stat and criterion registration runs on the main thread.
        event.enqueueWork(() -> {
            ModStats.createStats();
            // The trigger's single shared instance is handed over here. Its ID,
            // soccer:soccer_event, is what advancement files name as their criterion.
            CriteriaTriggers.m_10595_(SoccerEventTrigger.INSTANCE);
        });
    }
}

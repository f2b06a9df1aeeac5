// Stand-in only (no Forge counterpart): the host driver that loads the mod as Forge would and runs a server around it.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades.ItemListing;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.StandInRegistries;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StandInHost {
    private static final Logger LOGGER = LoggerFactory.getLogger("StandInHost");
    /** Registries are filled in this order, then any other registry a DeferredRegister made. */
    private static final List<String> REGISTRY_ORDER = List.of("block", "item", "entity_type", "sound_event", "enchantment",
            "point_of_interest_type", "villager_profession", "custom_stat", "creative_mode_tab");
    private static boolean booted;
    private static RuntimeException bootFailure;
    private static ModLoadingContext context;
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();
    private static final List<ModConfig> LOADED_CONFIGS = new ArrayList<>();
    private static final Map<VillagerProfession, Map<Integer, List<ItemListing>>> TRADES = new LinkedHashMap<>();
    private static final List<ItemListing> GENERIC_TRADES = new ArrayList<>(), RARE_TRADES = new ArrayList<>();

    /** Loads the mod once per JVM; later calls do nothing or rethrow the first failure. */
    public static synchronized void boot(Dist side) {
        if (bootFailure != null) throw bootFailure;
        if (booted) return;
        booted = true;
        try {
            ClassLoader loader = StandInHost.class.getClassLoader();
            Class.forName(Blocks.class.getName(), true, loader);
            Class.forName(Items.class.getName(), true, loader);
            URL toml = loader.getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            String modId;
            try (Reader reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
                List<Config> mods = new TomlParser().parse(reader).get("mods");
                if (mods == null || mods.isEmpty()) throw new IllegalStateException(toml + " lists no [[mods]]");
                modId = mods.get(0).get("modId");
            }
            List<Class<?>> annotated = scanAnnotated(toml, loader);
            Class<?> modClass = annotated.stream().filter(c -> c.isAnnotationPresent(Mod.class)
                    && c.getAnnotation(Mod.class).value().equals(modId)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class beside " + toml));
            LOGGER.info("Loading mod {} ({}) on {}", modId, modClass.getName(), side);
            IEventBus modBus = new EventBus();
            context = new ModLoadingContext(modId, modBus);
            try {
                modClass.getDeclaredConstructor().newInstance();
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof Exception ex) throw ex;
                throw (Error) e.getCause();
            }
            for (Class<?> c : annotated) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId)) || !Arrays.asList(sub.value()).contains(side)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            Set<ResourceKey<? extends Registry<?>>> keys = new LinkedHashSet<>();
            for (String id : REGISTRY_ORDER) keys.add(ResourceKey.m_135788_(new ResourceLocation(id)));
            keys.addAll(StandInRegistries.keys());
            for (ResourceKey<? extends Registry<?>> key : keys) modBus.post(new RegisterEvent(key));
            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            modBus.post(setup);
            setup.runQueuedWork();
            if (side == Dist.CLIENT) registerRenderers(modBus);
        } catch (Error e) {
            bootFailure = new IllegalStateException("The stand-in host failed to boot the mod", e);
            throw e;
        } catch (Exception e) {
            bootFailure = e instanceof RuntimeException r ? r : new IllegalStateException("The stand-in host failed to boot the mod", e);
            throw bootFailure;
        }
    }

    /** Classes in the folder or jar holding mods.toml whose bytes name @Mod or @Mod.EventBusSubscriber, by name. */
    private static List<Class<?>> scanAnnotated(URL toml, ClassLoader loader) throws Exception {
        String spec = toml.toString();
        Set<String> names = new TreeSet<>();
        // Classes are chosen by searching class file bytes for the annotation descriptors; Forge
        // reads annotations from its mod scan data.
        walkClasspathFolder(new URL(spec.substring(0, spec.length() - "META-INF/mods.toml".length())), (name, file) -> {
            if (!name.endsWith(".class")) return;
            String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
            if (bytes.contains("Lnet/minecraftforge/fml/common/Mod;") || bytes.contains("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;"))
                names.add(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
        });
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) classes.add(Class.forName(name, false, loader));
        return classes;
    }

    /** Something done with each file below a classpath folder. */
    public interface FileVisitor { void visit(String relativeName, Path file) throws IOException; }

    /** Visits every file below a classpath folder, in a directory or a jar, by its '/'-separated name relative to the folder. */
    public static void walkClasspathFolder(URL folder, FileVisitor visitor) throws IOException {
        try {
            URI uri = folder.toURI();
            boolean jar = uri.getScheme().equals("jar");
            try (FileSystem fs = jar ? FileSystems.newFileSystem(uri, Map.of()) : null) {
                Path dir = jar ? fs.getPath(uri.toString().substring(uri.toString().indexOf("!/") + 1)) : Path.of(uri);
                try (Stream<Path> walk = Files.walk(dir)) {
                    for (Path file : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator)
                        visitor.visit(dir.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/"), file);
                }
            }
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static void registerRenderers(IEventBus modBus) {
        Map<ModelLayerLocation, Supplier<LayerDefinition>> registered = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(registered));
        Map<ModelLayerLocation, LayerDefinition> layers = new LinkedHashMap<>();
        registered.forEach((layer, definition) -> layers.put(layer, definition.get()));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(Collections.unmodifiableMap(layers));
        providers.forEach((type, provider) -> RENDERERS.put(type, provider.m_174009_(context)));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> renderer(EntityType<T> type) { return (EntityRenderer<T>) RENDERERS.get(type); }

    /** A server for the world folder: advancements, SERVER configs in <world>/serverconfig (written or corrected), trade events. */
    public static synchronized MinecraftServer startServer(Path world) throws IOException {
        if (context == null) throw new IllegalStateException("Boot the stand-in host before starting a server");
        Files.createDirectories(world);
        MinecraftServer server = new MinecraftServer(world);
        server.m_129889_().load(List.of(context.getActiveNamespace()));
        for (ModConfig config : context.configs) {
            if (config.getType() != ModConfig.Type.SERVER) continue;
            Path file = world.resolve("serverconfig").resolve(config.getFileName());
            Files.createDirectories(file.getParent());
            CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder()
                    .writingMode(WritingMode.REPLACE).build();
            boolean existed = Files.exists(file);
            if (existed) data.load();
            if (!config.getSpec().isCorrect(data)) {
                if (existed) LOGGER.warn("Configuration file {} is not correct. Correcting", file);
                config.getSpec().correct(data);
                data.save();
            }
            config.setConfigData(data);
            LOADED_CONFIGS.add(config);
            context.modEventBus().post(new ModConfigEvent.Loading(config));
        }
        TRADES.clear();
        for (VillagerProfession profession : List.copyOf(ForgeRegistries.VILLAGER_PROFESSIONS.getValues())) {
            Map<Integer, List<ItemListing>> levels = new HashMap<>();
            for (int level = 1; level <= 5; level++) levels.put(level, new ArrayList<>());
            MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(levels, profession));
            TRADES.put(profession, levels);
        }
        GENERIC_TRADES.clear();
        RARE_TRADES.clear();
        MinecraftForge.EVENT_BUS.post(new WandererTradesEvent(GENERIC_TRADES, RARE_TRADES));
        return server;
    }

    /** The trades posted for a profession at a level (1..5) when the last server started. */
    public static List<ItemListing> villagerTrades(VillagerProfession profession, int level) {
        Map<Integer, List<ItemListing>> levels = TRADES.get(profession);
        return levels == null ? List.of() : Collections.unmodifiableList(levels.getOrDefault(level, List.of()));
    }

    public static List<ItemListing> wandererTrades(boolean rare) { return Collections.unmodifiableList(rare ? RARE_TRADES : GENERIC_TRADES); }


    public static synchronized void stopServer(MinecraftServer server) {
        for (ModConfig config : LOADED_CONFIGS) {
            context.modEventBus().post(new ModConfigEvent.Unloading(config));
            CommentedFileConfig data = (CommentedFileConfig) config.getConfigData();
            config.setConfigData(null);
            data.close();
        }
        LOADED_CONFIGS.clear();
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.m_5705_(() -> true);
    }

    private StandInHost() {}
}

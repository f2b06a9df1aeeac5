// Stand-in for Minecraft 1.20.1's net.minecraft.tags.BlockTags: block tag membership read from data/<ns>/tags/blocks/<name>.json on the classpath.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public final class BlockTags {
    /**
     * Filled once and never cleared, so tag files are not read again as a datapack reload would.
     */
    private static final Map<ResourceLocation, Set<ResourceLocation>> TAGS = new ConcurrentHashMap<>();

    /** Stand-in helper: whether the block's id is in the tag (read once, entries may name other tags with '#'). */
    public static boolean contains(TagKey<Block> tag, Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id != null && members(tag.f_203868_(), new HashSet<>()).contains(id);
    }

    private static Set<ResourceLocation> members(ResourceLocation tag, Set<ResourceLocation> seen) {
        Set<ResourceLocation> known = TAGS.get(tag);
        if (known != null) return known;
        if (!seen.add(tag)) return Set.of();
        Set<ResourceLocation> ids = new HashSet<>();
        String path = "data/" + tag.m_135827_() + "/tags/blocks/" + tag.m_135815_() + ".json";
        try {
            for (URL url : Collections.list(BlockTags.class.getClassLoader().getResources(path))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
                    for (JsonElement e : json.getAsJsonArray("values")) {
                        // The entry's "required" flag is ignored and ids are not checked against
                        // the block registry, where the game fails to load a tag with missing
                        // required entries.
                        String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                        if (entry.startsWith("#")) ids.addAll(members(new ResourceLocation(entry.substring(1)), seen));
                        else ids.add(new ResourceLocation(entry));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't read block tag " + tag + " from " + path, e);
        }
        Set<ResourceLocation> result = Set.copyOf(ids);
        TAGS.put(tag, result);
        return result;
    }

    private BlockTags() {}
}

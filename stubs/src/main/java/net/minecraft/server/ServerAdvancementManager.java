// Stand-in for Minecraft 1.20.1's net.minecraft.server.ServerAdvancementManager: advancements read from data/<ns>/advancements on the classpath.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.StandInHost;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerAdvancementManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServerAdvancementManager.class);
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    @Nullable public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
    @Nullable public Advancement getAdvancement(ResourceLocation id) { return m_136041_(id); }
    public Collection<Advancement> m_136028_() { return advancements.values(); }

    /** Stand-in: reads every data/<ns>/advancements/**.json of the classpath; a file that doesn't parse is logged and left out. */
    public void load(Collection<String> namespaces) {
        advancements.clear();
        for (String ns : namespaces) {
            String root = "data/" + ns + "/advancements/";
            try {
                for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(root))) {
                    StandInHost.walkClasspathFolder(url, (rel, file) -> {
                        if (!rel.endsWith(".json")) return;
                        ResourceLocation id = new ResourceLocation(ns, rel.substring(0, rel.length() - 5));
                        try {
                            // Forge load conditions in the file are not checked here, so an
                            // advancement Forge would skip still loads.
                            advancements.putIfAbsent(id, parse(id, JsonParser.parseString(Files.readString(file)).getAsJsonObject()));
                        } catch (RuntimeException e) {
                            LOGGER.error("Parsing error loading custom advancement {}: {}", id, e.getMessage());
                        }
                    });
                }
            } catch (Exception e) {
                LOGGER.error("Couldn't read the advancements of {}", ns, e);
            }
        }
    }

    /** Criteria of registered triggers are built by the trigger from their "conditions"; others are kept, never met. */
    private static Advancement parse(ResourceLocation id, JsonObject json) {
        JsonObject criteriaJson = json.getAsJsonObject("criteria");
        if (criteriaJson == null || criteriaJson.size() == 0) throw new IllegalStateException("Advancement criteria cannot be empty");
        Map<String, Criterion> criteria = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : criteriaJson.entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            ResourceLocation triggerId = c.has("trigger") ? ResourceLocation.m_135820_(c.get("trigger").getAsString()) : null;
            // A missing or unregistered trigger gives a criterion with no trigger here, where the
            // game rejects the advancement as having an invalid trigger.
            CriterionTrigger<?> trigger = triggerId == null ? null : CriteriaTriggers.get(triggerId);
            JsonObject conditions = c.has("conditions") ? c.getAsJsonObject("conditions") : new JsonObject();
            criteria.put(e.getKey(), new Criterion(trigger == null ? null : trigger.m_5868_(conditions, new DeserializationContext(id))));
        }
        List<String[]> requirements = new ArrayList<>();
        if (!json.has("requirements")) criteria.keySet().forEach(name -> requirements.add(new String[] {name}));
        else for (JsonElement group : json.getAsJsonArray("requirements")) {
            List<String> names = new ArrayList<>();
            for (JsonElement name : group.getAsJsonArray()) {
                if (!criteria.containsKey(name.getAsString())) throw new IllegalStateException("Unknown required criterion '" + name.getAsString() + "'");
                names.add(name.getAsString());
            }
            // An empty group, or a criterion that no group names, is accepted here; the game
            // refuses both.
            requirements.add(names.toArray(new String[0]));
        }
        ResourceLocation parent = json.has("parent") ? new ResourceLocation(json.get("parent").getAsString()) : null;
        // Display and rewards are not read here and the parent is passed as an id, unlike the
        // game's parser, which reads both.
        return new Advancement(id, parent, criteria, requirements.toArray(new String[0][]));
    }
}

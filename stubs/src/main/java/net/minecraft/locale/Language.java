// Stand-in for Minecraft 1.20.1's net.minecraft.locale.Language: English texts of every assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.minecraftforge.fml.StandInHost;

public class Language {
    private static final String[] DYES = {"white", "White", "orange", "Orange", "magenta", "Magenta", "light_blue", "Light Blue",
            "yellow", "Yellow", "lime", "Lime", "pink", "Pink", "gray", "Gray", "light_gray", "Light Gray", "cyan", "Cyan",
            "purple", "Purple", "blue", "Blue", "brown", "Brown", "green", "Green", "red", "Red", "black", "Black"};
    private static Language instance;
    private final Map<String, String> texts;

    private Language(Map<String, String> texts) { this.texts = texts; }

    public static synchronized Language m_128107_() {
        if (instance == null) instance = new Language(load());
        return instance;
    }

    public boolean m_6722_(String key) { return texts.containsKey(key); }
    public String m_6834_(String key) { return texts.getOrDefault(key, key); }

    /** The vanilla dye names, then each namespace's en_us.json found under assets/ of the classpath roots. */
    private static Map<String, String> load() {
        Map<String, String> texts = new HashMap<>();
        // Only these sixteen dye names stand in for vanilla's texts, unlike Minecraft's default
        // language, which holds every vanilla key; any other vanilla key renders as the key
        // itself.
        for (int i = 0; i < DYES.length; i += 2) texts.put("color.minecraft." + DYES[i], DYES[i + 1]);
        ClassLoader loader = Language.class.getClassLoader();
        try {
            Set<String> namespaces = new LinkedHashSet<>();
            for (Enumeration<URL> roots = loader.getResources("assets"); roots.hasMoreElements(); ) namespaces.addAll(namespacesIn(roots.nextElement()));
            for (String ns : namespaces) {
                for (Enumeration<URL> files = loader.getResources("assets/" + ns + "/lang/en_us.json"); files.hasMoreElements(); ) {
                    try (Reader r = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                        json.entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return texts;
    }

    private static Set<String> namespacesIn(URL assets) throws IOException {
        Set<String> out = new LinkedHashSet<>();
        StandInHost.walkClasspathFolder(assets, (name, file) -> { if (name.contains("/")) out.add(name.substring(0, name.indexOf('/'))); });
        return out;
    }
}

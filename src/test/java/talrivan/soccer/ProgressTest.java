/*
 * Checks SoccerProgress against a live server: stat adds one to a single stat, each known event
 * completes exactly its paired advancement, and unknown names or non-player targets change
 * nothing. A last test walks the advancement JSON files on disk, loads each one through the
 * server, checks parents and translation keys, and matches the file set to the PAIRS values plus
 * six more.
 */
package talrivan.soccer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talrivan.soccer.game.SoccerProgress;
import talrivan.soccer.registry.ModStats;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.advancements.Advancement;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

/** Job 18: soccer stats and the soccer_event advancements. */
class ProgressTest extends TestWorld {
    /**
     * Each event name passed to SoccerProgress.event maps to the one advancement it must complete;
     * the values also feed the file check below.
     */
    static final Map<String, String> PAIRS = Map.of("kick", "kickoff", "goal", "goal", "header_goal", "header_hero",
            "curve_goal", "bend_it", "post_goal", "post_and_in", "hat_trick", "hat_trick", "save", "safe_hands",
            "keepy_uppy_10", "keepy_uppy", "keepy_uppy_50", "keepy_uppy_master");

    /** The advancements the player has completed. */
    Set<String> completed(ServerPlayer p) {
        Set<String> out = new TreeSet<>();
        for (Advancement a : server.m_129889_().m_136028_()) if (p.m_8960_().m_135996_(a).m_8193_()) out.add(a.m_138327_().m_135815_());
        return out;
    }

    @Test
    void statAddsOneAndEachEventCompletesOnlyItsAdvancement() {
        ServerPlayer p = player(0.5, 0, 0.5, 0, 0);
        SoccerProgress.stat(p, ModStats.GOALS);
        assertEquals(1, stat(p, ModStats.GOALS));
        assertEquals(0, stat(p, ModStats.KICKS));
        for (var e : PAIRS.entrySet()) {
            // A fresh player per event, so completions from earlier entries cannot make the exact
            // set comparison fail.
            ServerPlayer q = player(0.5, 0, 0.5, 0, 0);
            SoccerProgress.event(q, e.getKey());
            // Set equality also fails if any other advancement is granted along with the paired
            // one.
            assertEquals(Set.of(e.getValue()), completed(q), e.getKey());
            System.out.println("event " + e.getKey() + " -> soccer:" + completed(q).iterator().next());
        }
    }

    @Test
    void unknownOrMiscasedEventsAndNonPlayersDoNothing() {
        ServerPlayer p = player(0.5, 0, 0.5, 0, 0);
        // Event names must match exactly and with the same case; near misses and the empty string
        // grant nothing.
        for (String e : new String[] {"Goal", "GOAL", "goals", "score", ""}) SoccerProgress.event(p, e);
        // The null entry means stat and event must also return quietly when there is no entity,
        // not only for a ball.
        for (Entity other : new Entity[] {ball(0.5, 0, 2.5), null}) {
            SoccerProgress.stat(other, ModStats.GOALS);
            SoccerProgress.event(other, "goal");
        }
        assertEquals(Set.of(), completed(p));
        assertEquals(0, stat(p, ModStats.GOALS));
    }

    /** Every file loads under its id, its parent loads, its texts exist; the 15 GearTests.dataFilesLoad names. */
    @Test
    void everyAdvancementFileLoads() throws Exception {
        // The path is relative, so the test must run from the project root.
        Path root = Path.of("src/main/resources/data/soccer/advancements");
        Set<String> files = new TreeSet<>();
        Pattern keys = Pattern.compile("\"translate\": \"([^\"]+)\"");
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path f : (Iterable<Path>) walk.filter(f -> f.toString().endsWith(".json"))::iterator) {
                // Backslashes become slashes, so files in subfolders get ids such as
                // recipes/trophy on any platform.
                String name = root.relativize(f).toString().replace('\\', '/').replace(".json", "");
                files.add(name);
                Advancement a = server.m_129889_().m_136041_(new ResourceLocation("soccer", name));
                assertNotNull(a, name + " did not parse");
                // Parents outside the soccer namespace are not checked.
                if (a.parentId() != null && a.parentId().m_135827_().equals("soccer")) assertNotNull(server.m_129889_().m_136041_(a.parentId()), name + "'s parent");
                Matcher m = keys.matcher(Files.readString(f));
                while (m.find()) assertTrue(Language.m_128107_().m_6722_(m.group(1)), m.group(1));
            }
        }
        Set<String> expected = new TreeSet<>(PAIRS.values());
        expected.addAll(Set.of("root", "studs_up", "silverware", "transfer_window", "recipes/soccer_ball", "recipes/trophy"));
        assertEquals(expected, files);
        // The server's whole collection must match the file count, so it holds nothing beyond
        // these 15: the 9 PAIRS values plus the 6 added above.
        assertEquals(files.size(), server.m_129889_().m_136028_().size());
    }
}

/*
 * Checks the mod's fixed content against hand-written expectations: the trades each footballer
 * level and the wandering trader offer, the creative tab's contents and order, tooltip lines and
 * language keys, one goal subtitle, and the recipe and loot-table JSON files. Small helpers turn
 * stacks, trade listings and recipe grids into short strings, so every check is a comparison of
 * strings or sorted sets, and a failure prints the whole differing text. The source and resource
 * folders are read through relative paths, so the tests must run with the project root as the
 * working directory.
 */
package talrivan.soccer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talrivan.soccer.block.GoalLineBlock;
import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.item.SoccerBallItem;
import talrivan.soccer.registry.ModBlocks;
import talrivan.soccer.registry.ModCreativeTab;
import talrivan.soccer.registry.ModItems;
import talrivan.soccer.registry.ModVillagers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Jobs 15, 17, 20 and 26: trades, creative tab, texts, recipes and loot tables. */
class ContentTest extends TestWorld {
    /**
     * Resolved against the working directory; the recipe and loot-table test lists files under it.
     */
    static final Path DATA = Path.of("src/main/resources/data/soccer");

    /** "count id", a book as "book id=level". */
    static String s(ItemStack st) {
        // The enchantment map is read for every stack but used only for the item the comment calls
        // a book, and only its first entry is shown, so such a stack must carry at least one
        // enchantment.
        var ench = EnchantmentHelper.m_44831_(st);
        if (st.m_150930_(Items.f_42690_)) {
            var e = ench.entrySet().iterator().next();
            return "book " + ForgeRegistries.ENCHANTMENTS.getKey(e.getKey()) + "=" + e.getValue();
        }
        // Only the path part of the registry id is kept, so eight goal nets read "8 goal_net" with
        // no namespace.
        return st.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(st.m_41720_()).m_135815_();
    }

    /** The results, or "cost>result" with costs, of the listings. */
    static String offers(List<VillagerTrades.ItemListing> ls, boolean costs) {
        List<String> out = new ArrayList<>();
        for (var l : ls) {
            // Both arguments are null, so this works only for listings that build their offer
            // without the entity or the random source.
            var o = l.m_213663_(null, null);
            // The second cost is added after "+" only when that stack is not empty, giving strings
            // like "32 emerald>1 golden_soccer_ball" with costs or "1 golden_soccer_ball" without.
            out.add(costs ? s(o.m_45358_()) + (o.m_45364_().m_41619_() ? "" : "+" + s(o.m_45364_())) + ">" + s(o.m_45368_()) : s(o.m_45368_()));
        }
        return String.join(", ", out);
    }

    @Test
    void footballerAndWandererTrades() {
        // Index 0 is an unused empty entry, so want[lvl] lines up with levels 1 to 5.
        String[] want = {"", "1 emerald, 1 soccer_ball", "1 cleats, 8 goal_net", "1 keeper_gloves, 12 goal_frame",
                "book soccer:power_shot=3, book soccer:first_touch=2", "book soccer:curve=3, 1 golden_soccer_ball"};
        for (int lvl = 1; lvl <= 5; lvl++) {
            var ls = StandInHost.villagerTrades(ModVillagers.FOOTBALLER.get(), lvl);
            System.out.println("level " + lvl + ": " + offers(ls, true));
            assertEquals(want[lvl], offers(ls, false));
            // Every level of the profession f_35594_ must offer nothing, checked at each of the
            // five levels.
            assertEquals("", offers(StandInHost.villagerTrades(VillagerProfession.f_35594_, lvl), false));
        }
        // The result lists ignore costs, so the level 5 price of the golden ball is checked here
        // on its own.
        assertTrue(offers(StandInHost.villagerTrades(ModVillagers.FOOTBALLER.get(), 5), true).contains("32 emerald>1 golden_soccer_ball"));
        System.out.println("wanderer: " + offers(StandInHost.wandererTrades(false), true) + " / rare: " + offers(StandInHost.wandererTrades(true), true));
        assertTrue(offers(StandInHost.wandererTrades(false), false).contains("1 soccer_ball"));
        // Only the prefix is matched, so the rare book passes at any level.
        assertTrue(offers(StandInHost.wandererTrades(true), false).contains("book soccer:curve="));
    }

    @Test
    void creativeTabHoldsSixteenBallsThenEveryItem() {
        CreativeModeTab tab = ModCreativeTab.OVERWORLD_CUP.get();
        // Fills the tab's item list first; the loop below reads that list and would have nothing
        // to compare without this call.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(null, true, null));
        SoccerBallItem ball = ModItems.SOCCER_BALL.get();
        List<String> got = new ArrayList<>(), want = new ArrayList<>();
        // Ball stacks get their colour in hex after "#", so differently dyed balls stay distinct
        // entries.
        for (ItemStack st : tab.m_260957_()) got.add(s(st) + (st.m_150930_(ball) ? "#" + Integer.toHexString(ball.m_41121_(st)) : ""));
        for (DyeColor c : DyeColor.values())
            want.add("1 soccer_ball#" + Integer.toHexString(c == DyeColor.WHITE ? 0xFFFFFF : SoccerBallEntity.colorOf(c)));
        for (var item : ModItems.ITEMS.getEntries()) if (item.get() != ball) want.add("1 " + item.getId().m_135815_());
        // Sixteen balls plus the nine other items make 25.
        assertEquals(25, got.size());
        assertEquals(List.of("golden_soccer_ball", "goal_frame", "goal_net", "goal_line", "kickoff_spot", "cleats",
                "keeper_gloves", "kit_rack", "trophy"), got.subList(16, 25).stream().map(x -> x.substring(2)).toList());
        // The sets ignore order, so the balls' order among the first sixteen is not checked, only
        // which ones appear.
        assertEquals(new TreeSet<>(want), new TreeSet<>(got));
    }

    @Test
    void tooltipsAndTextsRenderInEnglish() throws Exception {
        // Items missing from this map must have exactly one tooltip line.
        Map<String, Integer> lines = Map.of("soccer_ball", 2, "golden_soccer_ball", 3, "goal_line", 2);
        for (var item : ModItems.ITEMS.getEntries()) {
            List<Component> tip = new ArrayList<>();
            item.get().m_7373_(new ItemStack(item.get()), level, tip, TooltipFlag.f_256752_);
            String name = item.getId().m_135815_();
            assertEquals(lines.getOrDefault(name, 1), tip.size(), name);
            for (Component c : tip) // a gray translatable line with no arguments
                assertEquals(Component.m_237115_(((TranslatableContents) c.m_214077_()).m_237508_()).m_130940_(ChatFormatting.GRAY), c, name);
            System.out.println(name + ": " + tip.stream().map(Component::getString).toList());
            // The item's own description id must also have an English text.
            assertTrue(Language.m_128107_().m_6722_(item.get().m_5524_()), name);
        }
        // Every literal key the mod's code passes to a component or Tooltips.add has an English text.
        Pattern key = Pattern.compile("(Tooltips\\.add\\(\\w+, |m_2371(?:15|10)_\\()\"([\\w.]+)\"[,)]");
        try (Stream<Path> src = Files.walk(Path.of("src/main/java/talrivan/soccer"))) {
            // Files whose path contains "gametest" are skipped.
            for (Path f : (Iterable<Path>) src.filter(f -> f.toString().endsWith(".java") && !f.toString().contains("gametest"))::iterator) {
                Matcher m = key.matcher(Files.readString(f));
                while (m.find()) {
                    // Keys passed through Tooltips.add get ".1" appended, so Tooltips.add(list,
                    // "a.b") is checked as "a.b.1", the first numbered line.
                    String k = m.group(2) + (m.group(1).startsWith("T") ? ".1" : "");
                    assertTrue(Language.m_128107_().m_6722_(k), f.getFileName() + ": " + k);
                }
            }
        }
        // A goal into a red line: the subtitle names the scorer and the colour.
        level.m_7731_(BlockPos.f_121853_, Blocks.f_50069_.m_49966_(), 3);
        BlockPos at = new BlockPos(0, 1, 0);
        BlockState red = ModBlocks.GOAL_LINE.get().m_49966_().m_61124_(GoalLineBlock.COLOR, DyeColor.RED);
        level.m_7731_(at, red, 3);
        var scorer = player(0.5, 1, 4.5, 180, 0);
        SoccerBallEntity b = ball(0.5, 1.1, 0.5);
        b.m_5602_(scorer);
        // The block's entity hook is called directly with the ball, so the goal is triggered
        // without ticking the world.
        red.m_60734_().m_7892_(red, level, at, b);
        // orElseThrow fails the test when the scorer was sent no subtitle packet.
        String sub = sent(scorer).stream().filter(p -> p instanceof ClientboundSetSubtitleTextPacket)
                .map(p -> ((ClientboundSetSubtitleTextPacket) p).m_179385_().getString()).findFirst().orElseThrow();
        System.out.println("subtitle: " + sub);
        assertEquals("Striker scored against Red!", sub);
    }

    /** Walks a JSON tree, giving each (key, string value) pair. */
    static void walk(JsonElement e, String k, BiConsumer<String, String> out) {
        // Primitives are reported under the nearest enclosing object key, array elements inherit
        // the array's key, and a bare top-level primitive gets the key passed in.
        if (e.isJsonPrimitive()) out.accept(k, e.getAsString());
        else if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) walk(c, k, out);
        else if (e.isJsonObject()) for (var c : e.getAsJsonObject().entrySet()) walk(c.getValue(), c.getKey(), out);
    }

    static JsonObject json(Path f) throws Exception {
        // Fails for a file whose top level is not a JSON object.
        return JsonParser.parseString(Files.readString(f)).getAsJsonObject();
    }

    /** Recipes as ProgressionTests.everyRecipeCraftsWhatItShould lays them out; each block's loot table drops it. */
    @Test
    void recipesAndLootTablesNameRealItems() throws Exception {
        // Ingredients outside this legend print as '?' in the grids, so a wrong ingredient shows
        // up in the map comparison.
        Map<Item, Character> legend = Map.ofEntries(Map.entry(Items.f_42454_, 'L'), Map.entry(Items.f_42518_, 'S'),
                Map.entry(Items.f_42416_, 'I'), Map.entry(Items.f_42535_, 'W'), Map.entry(Items.f_42401_, 'T'),
                Map.entry(Items.f_42499_, 'B'), Map.entry(Items.f_42463_, 'O'), Map.entry(Items.f_42749_, 'N'),
                Map.entry(Items.f_41914_, 'H'), Map.entry(Items.f_42753_, 'P'), Map.entry(Items.f_42417_, 'G'),
                Map.entry(ModItems.SOCCER_BALL.get(), 'X'), Map.entry(ModItems.GOLDEN_SOCCER_BALL.get(), 'Y'));
        // Rows are joined with '/', then " x" and the result count; "BBB x6" is one row of three B
        // ingredients making six.
        Map<String, String> want = Map.of("soccer_ball", " L /LSL/ L  x1", "goal_frame", "I/W/I x6",
                "goal_net", "T T/ T /T T x4", "goal_line", "BBB x6", "kickoff_spot", "B/ /B x1", "cleats", "O N/ N  x1",
                "keeper_gloves", "LSL/L L x1", "kit_rack", "HHH/PXP x1", "trophy", "GYG/ G /GGG x1");
        Map<String, String> got = new TreeMap<>();
        List<String> ids = new ArrayList<>();
        for (String dir : new String[] {"recipes", "loot_tables/blocks"}) {
            try (Stream<Path> files = Files.list(DATA.resolve(dir))) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    JsonObject j = json(f);
                    // Every string under an "item" or "name" key is kept with its file name in
                    // front, for the registry check after the loop.
                    walk(j, "", (k, v) -> { if (k.equals("item") || k.equals("name")) ids.add(f.getFileName() + " " + v); });
                    String name = f.getFileName().toString().replace(".json", "");
                    if (dir.equals("recipes")) {
                        StringBuilder grid = new StringBuilder();
                        for (JsonElement row : j.getAsJsonArray("pattern")) {
                            for (char c : row.getAsString().toCharArray()) {
                                // Each non-space pattern character is looked up in the recipe's
                                // key, its item id resolved through the item registry, then mapped
                                // to its legend letter.
                                grid.append(c == ' ' ? ' ' : legend.getOrDefault(ForgeRegistries.ITEMS.getValue(new ResourceLocation(
                                        j.getAsJsonObject("key").getAsJsonObject("" + c).get("item").getAsString())), '?'));
                            }
                            grid.append('/');
                        }
                        JsonObject r = j.getAsJsonObject("result");
                        // A recipe file must be named after the item it makes.
                        assertEquals("soccer:" + name, r.get("item").getAsString());
                        // The last '/' is dropped, and a result without "count" counts as 1.
                        got.put(name, grid.substring(0, grid.length() - 1) + " x" + (r.has("count") ? r.get("count").getAsInt() : 1));
                    } else {
                        // The first pool must hold exactly one entry, naming the block the file is
                        // named after.
                        assertEquals("[soccer:" + name + "]", j.getAsJsonArray("pools").get(0).getAsJsonObject()
                                .getAsJsonArray("entries").asList().stream().map(e -> e.getAsJsonObject().get("name").getAsString()).toList().toString());
                    }
                }
            }
        }
        assertEquals(new TreeMap<>(want), got);
        // split takes the part after the file name; an id without a namespace resolves in the
        // minecraft namespace.
        for (String id : ids) assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(id.split(" ")[1])), id);
        List<String> blocks = new ArrayList<>();
        ModBlocks.BLOCKS.getEntries().forEach(b -> blocks.add(b.getId().m_135815_()));
        try (Stream<Path> files = Files.list(DATA.resolve("loot_tables/blocks"))) {
            // Each registered block has a loot table, and no table exists for anything else.
            assertEquals(new TreeSet<>(blocks), new TreeSet<>(files.map(f -> f.getFileName().toString().replace(".json", "")).toList()));
        }
    }
}

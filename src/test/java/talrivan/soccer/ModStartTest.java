/*
 * Boots the mod through TestWorld, then walks every entry of nine deferred registers, requiring
 * each to resolve and to carry the soccer namespace. It also checks that a set of expected ids,
 * five custom stats and the soccer event trigger are known to the game. The second half drives
 * server ticks: one tick lets the motion tracker record a player, and forty ticks after an edit to
 * the server config file the new kick speed must be in effect.
 */
package talrivan.soccer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talrivan.soccer.advancement.SoccerEventTrigger;
import talrivan.soccer.game.PlayerMotionTracker;
import talrivan.soccer.registry.ModBlocks;
import talrivan.soccer.registry.ModCreativeTab;
import talrivan.soccer.registry.ModEnchantments;
import talrivan.soccer.registry.ModEntities;
import talrivan.soccer.registry.ModItems;
import talrivan.soccer.registry.ModSounds;
import talrivan.soccer.registry.ModStats;
import talrivan.soccer.registry.ModVillagers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stats;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** Job 1: the host boots the mod, fires registration and setup, and ticks reach the mod's subscribers. */
class ModStartTest extends TestWorld {

    @Test
    void everyRegistryObjectResolvesAndTicksReachTheMod() throws Exception {
        List<DeferredRegister<?>> registers = List.of(ModBlocks.BLOCKS, ModItems.ITEMS, ModEntities.ENTITY_TYPES,
                ModSounds.SOUND_EVENTS, ModEnchantments.ENCHANTMENTS, ModVillagers.POI_TYPES, ModVillagers.PROFESSIONS,
                ModStats.CUSTOM_STATS, ModCreativeTab.CREATIVE_MODE_TABS);
        List<String> ids = new ArrayList<>();
        for (DeferredRegister<?> register : registers) {
            for (RegistryObject<?> object : register.getEntries()) {
                // The id doubles as the failure message, so a register entry that fails to resolve
                // names itself.
                assertNotNull(object.get(), object.getId().toString());
                assertEquals("soccer", object.getId().m_135827_());
                // Names from all registers land in one list, so the check below cannot tell which
                // register supplied an id.
                ids.add(object.getId().m_135815_());
            }
        }
        // Only these eleven need to be present; any extra ids pass.
        assertTrue(ids.containsAll(List.of("soccer_ball", "goal_line", "kit_rack", "power_shot", "curve", "ball_kick",
                "footballer", "kickoff_spot", "kicks", "best_keepy_uppy", "overworld_cup")), ids.toString());
        for (String stat : List.of("kicks", "goals", "headers", "saves", "best_keepy_uppy")) {
            assertTrue(Stats.f_12988_.m_12897_(new ResourceLocation("soccer", stat)), stat);
        }
        // Compared by identity: the trigger the game holds must be the very INSTANCE the mod
        // fires, not an equal copy.
        assertTrue(CriteriaTriggers.get(SoccerEventTrigger.ID) == SoccerEventTrigger.INSTANCE);

        // The motion tracker's tick end samples the player; the config reloader's ticks pick up an edit.
        var player = player(0.5, 0, 0.5, 0, 0);
        tick(1);
        player.m_6034_(1.0, 0, 0.5);
        // Expected velocity is the move since the last tick's sample: x went from 0.5 to 1.0,
        // giving 0.5, with y and z unchanged.
        assertEquals(new Vec3(0.5, 0, 0), PlayerMotionTracker.velocity(player));
        Path file = dir.resolve("serverconfig/soccer-server.toml");
        // If the generated file does not contain kickSpeed = 0.8 verbatim, replace changes nothing
        // and the final assertion fails.
        Files.writeString(file, Files.readString(file).replace("kickSpeed = 0.8", "kickSpeed = 1.2"));
        Files.setLastModifiedTime(file, FileTime.fromMillis(System.currentTimeMillis() + 5000));
        // The reload has to take effect within these 40 ticks for the next assertion to pass.
        tick(40);
        assertEquals(1.2, Config.KICK_SPEED.get());
    }
}

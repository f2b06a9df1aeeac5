// Stand-in for Minecraft 1.20.1's net.minecraft.server.MinecraftServer: one level, its players and advancements, and the server tick.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final PlayerList playerList;
    private final ServerAdvancementManager advancements;
    private final ServerLevel level;

    /** Stand-in: made by StandInHost.startServer. */
    public MinecraftServer(Path worldFolder) { playerList = new PlayerList(this); advancements = new ServerAdvancementManager(); level = new ServerLevel(this); }

    public PlayerList m_6846_() { return playerList; }

    public ServerLevel m_129783_() { return level; }

    public ServerAdvancementManager m_129889_() { return advancements; }

    public ServerAdvancementManager getAdvancements() { return m_129889_(); }

    /** One server tick: ServerTickEvent START on the game bus, the level's tick, then END. */
    public void m_5705_(BooleanSupplier hasTimeLeft) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, hasTimeLeft, this));
        level.m_8793_(hasTimeLeft);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, hasTimeLeft, this));
    }

    /**
     * Throws in this stub, unlike the game's server, which returns its command set; the command
     * source, recipe manager and loot data getters below also throw instead of returning the
     * server's objects.
     */
    public Commands m_129892_() { throw new UnsupportedOperationException("commands are not part of the stand-in"); }

    public CommandSourceStack m_129893_() { throw new UnsupportedOperationException("commands are not part of the stand-in"); }

    public RecipeManager getRecipeManager() { throw new UnsupportedOperationException("the recipe engine is not part of the stand-in"); }

    public LootDataManager getLootData() { throw new UnsupportedOperationException("the loot engine is not part of the stand-in"); }
}

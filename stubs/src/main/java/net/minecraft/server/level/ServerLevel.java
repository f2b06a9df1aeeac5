// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel: the server's level, ticked by the server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final PoiManager poiManager = new PoiManager(this);

    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }

    @Override public MinecraftServer m_7654_() { return server; }
    public PoiManager m_8904_() { return poiManager; }

    /** One level tick: due scheduled block ticks, then each entity present at the start that is not removed, then game time + 1. */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        entities().removeIf(Entity::m_213877_);
        runScheduledTicks();
        for (Entity e : new ArrayList<>(entities())) if (!e.m_213877_()) e.m_8119_();
        entities().removeIf(Entity::m_213877_);
        advanceTime();
    }

    /** Adds the player to the level and to the server's player list. */
    public void m_8834_(ServerPlayer player) {
        m_7967_(player);
        List<ServerPlayer> list = server.m_6846_().m_11314_();
        if (!list.contains(player)) list.add(player);
    }

    @Override public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities()) if (e instanceof ServerPlayer p && !p.m_213877_()) out.add(p);
        return out;
    }

    /**
     * Sends nothing and returns 0 in this stub; Minecraft sends to nearby players and returns how
     * many received it.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.MultiPlayerGameMode: attacks, kept instead of sent, then run on the client.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    /** Stand-in: the targets of the attack packets this would have sent to the server. */
    public final List<Entity> attacks = new ArrayList<>();

    /** Sends the attack, then, unless a spectator, the player attacks on the client and resets its attack strength. */
    public void m_105223_(Player player, Entity target) {
        attacks.add(target);
        if (!player.m_5833_()) { player.m_5706_(target); player.m_36334_(); }
    }
}

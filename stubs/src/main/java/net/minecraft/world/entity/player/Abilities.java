// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Abilities: only what the soccer mod calls.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Instant build (creative): items aren't used up. */
    public boolean f_35937_;
}

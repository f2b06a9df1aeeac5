// Stand-in for Minecraft 1.20.1's net.minecraft.client.Minecraft: the client singleton with settable player, level, game mode and hit result.
package net.minecraft.client;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    /** The client level (a Level whose f_46443_ is true), where Minecraft has a ClientLevel. */
    public Level f_91073_;
    public MultiPlayerGameMode f_91072_;
    /** What the crosshair is on. */
    public HitResult f_91077_;
    public final Options f_91066_ = new Options();

    public static Minecraft m_91087_() { return INSTANCE; }
}

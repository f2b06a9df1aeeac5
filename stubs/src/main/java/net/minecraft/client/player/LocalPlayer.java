// Stand-in for Minecraft 1.20.1's net.minecraft.client.player.LocalPlayer: the client's own player on a client level.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level, GameProfile profile) { super(level, BlockPos.f_121853_, 0.0F, profile); }
}

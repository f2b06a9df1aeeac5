// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.SoundType: plain markers (sounds are not played).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType(), f_56743_ = new SoundType(), f_56745_ = new SoundType();
}

// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundSource: the sound categories the mod names.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Only three of Minecraft's categories, so ordinals differ from it.
     */
    BLOCKS, NEUTRAL, PLAYERS
}

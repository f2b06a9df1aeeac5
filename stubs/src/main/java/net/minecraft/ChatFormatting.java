// Stand-in for Minecraft 1.20.1's net.minecraft.ChatFormatting: the formats the soccer mod and stand-in use.
package net.minecraft;

public enum ChatFormatting {
    GRAY, GOLD, YELLOW, AQUA, LIGHT_PURPLE, WHITE, BOLD;
}

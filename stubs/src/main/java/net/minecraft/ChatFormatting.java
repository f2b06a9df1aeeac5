// Stand-in for Minecraft 1.20.1's net.minecraft.ChatFormatting: the formats the soccer mod uses.
package net.minecraft;

public enum ChatFormatting {
    GRAY, GOLD, BOLD
}

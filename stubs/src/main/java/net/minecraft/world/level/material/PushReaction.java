// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.PushReaction (pistons are not rebuilt).
package net.minecraft.world.level.material;

/**
 * This stub has only DESTROY; Minecraft's enum also has NORMAL, BLOCK, IGNORE and PUSH_ONLY.
 */
public enum PushReaction { DESTROY }

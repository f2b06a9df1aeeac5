// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.PathComputationType (pathfinding is not rebuilt).
package net.minecraft.world.level.pathfinder;

/**
 * This stub has only LAND; Minecraft's enum also has WATER and AIR.
 */
public enum PathComputationType { LAND }

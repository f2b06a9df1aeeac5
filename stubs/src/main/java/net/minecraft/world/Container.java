// Stand-in for Minecraft 1.20.1's net.minecraft.world.Container: only what the stand-in's inventories need.
package net.minecraft.world;

public interface Container {}

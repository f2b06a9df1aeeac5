// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Explosion: explosions are not rebuilt; only the type exists.
package net.minecraft.world.level;

public class Explosion {}

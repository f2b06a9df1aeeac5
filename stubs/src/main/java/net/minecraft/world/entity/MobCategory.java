// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.MobCategory: only what the soccer mod calls.
package net.minecraft.world.entity;

/**
 * Only MISC, unlike Minecraft's full set.
 */
public enum MobCategory { MISC }

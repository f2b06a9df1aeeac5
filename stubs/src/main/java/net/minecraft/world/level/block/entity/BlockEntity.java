// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.BlockEntity: the stand-in level keeps no block entities.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.BellBlockEntity: bells are not rebuilt, only the field the tests read.
package net.minecraft.world.level.block.entity;

public class BellBlockEntity extends BlockEntity {
    public boolean f_58814_;
}

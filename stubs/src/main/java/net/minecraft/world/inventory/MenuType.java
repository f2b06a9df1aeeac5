// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.MenuType: only named as a menu's type.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {}

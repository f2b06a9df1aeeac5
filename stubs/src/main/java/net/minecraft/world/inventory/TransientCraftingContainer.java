// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.TransientCraftingContainer: a grid over a list of stacks.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height, NonNullList<ItemStack> items) {}
}

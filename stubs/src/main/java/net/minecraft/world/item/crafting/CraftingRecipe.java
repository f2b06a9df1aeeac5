// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.CraftingRecipe: only what the game tests call.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

public interface CraftingRecipe {
    ItemStack m_5874_(CraftingContainer container, RegistryAccess access);
}

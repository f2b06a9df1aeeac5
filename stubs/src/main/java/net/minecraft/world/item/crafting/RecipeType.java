// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.RecipeType: only the type the game tests name.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    RecipeType<CraftingRecipe> f_44107_ = new RecipeType<>() { @Override public String toString() { return "crafting"; } };
}

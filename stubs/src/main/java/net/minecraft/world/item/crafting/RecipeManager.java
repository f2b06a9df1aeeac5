// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.RecipeManager: declared for the game tests; the recipe engine is not rebuilt.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    public <C extends Container, T> List<T> m_44056_(RecipeType<T> type, C container, Level level) {
        throw new UnsupportedOperationException("the recipe engine is not part of the stand-in");
    }
    public Optional<?> m_44043_(ResourceLocation id) { throw new UnsupportedOperationException("the recipe engine is not part of the stand-in"); }
    public Optional<?> byKey(ResourceLocation id) { return m_44043_(id); }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.Ingredient: a set of items a stack may be.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Holds only fixed item lists; Minecraft's ingredients may also match by item tag.
 */
public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;

    private Ingredient(List<Item> items) { this.items = items; }

    public static Ingredient m_43929_(ItemLike... items) {
        List<Item> list = new ArrayList<>();
        for (ItemLike i : items) list.add(i.m_5456_());
        return new Ingredient(list);
    }

    @Override public boolean test(@Nullable ItemStack stack) {
        return stack == null ? false : items.isEmpty() ? stack.m_41619_() : items.contains(stack.m_41720_()) && !stack.m_41619_();
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.CreativeModeTab (with Forge's builder): its display items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final DisplayItemsGenerator displayItemsGenerator;
    private List<ItemStack> displayItems = new ArrayList<>();

    CreativeModeTab(DisplayItemsGenerator generator) { displayItemsGenerator = generator; }

    public static Builder builder() { return new Builder(); }

    /** Runs the display generator into a fresh list; the same stack twice is an error, as in vanilla. */
    public void m_269498_(ItemDisplayParameters parameters) {
        // Parameters are ignored and no feature-flag filter applies, where vanilla leaves out
        // items of disabled features.
        List<ItemStack> items = new ArrayList<>();
        displayItemsGenerator.m_257865_(parameters, stack -> {
            for (ItemStack seen : items) {
                // A stack of any count is accepted, unlike vanilla, which rejects stacks not of
                // exactly one item.
                if (ItemStack.m_150942_(seen, stack)) throw new IllegalStateException("Accidentally adding the same item stack twice " + stack);
            }
            items.add(stack);
        });
        displayItems = items;
    }

    public Collection<ItemStack> m_260957_() { return displayItems; }

    public static class ItemDisplayParameters {
        public ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions, HolderLookup.Provider holders) {}
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void m_246342_(ItemStack stack);
        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
    }

    /** Title, icon and tab order are plain. */
    public static class Builder {
        private DisplayItemsGenerator generator = (p, o) -> {};

        public Builder m_257941_(Component title) { return this; }
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }
        public Builder m_257501_(DisplayItemsGenerator g) { generator = g; return this; }
        @SafeVarargs public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(generator); }
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.DyeItem: a dye of one colour.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

public class DyeItem extends Item {
    private static final Map<DyeColor, DyeItem> BY_COLOR = new EnumMap<>(DyeColor.class);
    private final DyeColor color;

    public DyeItem(DyeColor color, Properties properties) { super(properties); this.color = color; BY_COLOR.put(color, this); }

    public DyeColor m_41089_() { return color; }

    public static DyeItem m_41082_(DyeColor color) {
        // Unlike Minecraft, forces the dyes to load.
        Objects.requireNonNull(Items.f_42535_); // the vanilla dyes are made with Items
        return BY_COLOR.get(color);
    }
}

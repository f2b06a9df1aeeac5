// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.DyeableLeatherItem: a colour kept in the tag's display.color.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public interface DyeableLeatherItem {
    default boolean m_41113_(ItemStack stack) {
        CompoundTag display = stack.m_41737_("display");
        return display != null && display.m_128425_("color", 99);
    }
    default int m_41121_(ItemStack stack) { return m_41113_(stack) ? stack.m_41737_("display").m_128451_("color") : 0xA06540; }
    default void m_41115_(ItemStack stack, int color) { stack.m_41698_("display").m_128405_("color", color); }
}

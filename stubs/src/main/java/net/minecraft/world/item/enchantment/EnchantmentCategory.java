// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.EnchantmentCategory: only the category the soccer mod uses.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public enum EnchantmentCategory {
    ARMOR_FEET;

    public boolean m_7454_(Item item) { return item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.FEET; }
}

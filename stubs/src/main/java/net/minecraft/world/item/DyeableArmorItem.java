// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.DyeableArmorItem: armour with a dyeable colour.
package net.minecraft.world.item;

import java.util.Properties;
public class DyeableArmorItem extends ArmorItem implements DyeableLeatherItem {
    public DyeableArmorItem(ArmorMaterial material, ArmorItem.Type type, Properties properties) { super(material, type, properties); }
}

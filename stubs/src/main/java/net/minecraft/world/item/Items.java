// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items: the vanilla items the soccer mod names, under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Oak slab, birch planks, bone meal and string are plain Item objects here, unlike Minecraft's
 * block-placing and fertilising items, so using them on a block does nothing.
 */
public class Items {
    public static final Item f_41852_ = item("air");
    public static final Item f_42454_ = item("leather");
    public static final Item f_42518_ = item("slime_ball");
    public static final Item f_42416_ = item("iron_ingot");
    public static final Item f_42749_ = item("iron_nugget");
    public static final Item f_42417_ = item("gold_ingot");
    public static final Item f_42499_ = item("bone_meal");
    public static final Item f_42401_ = item("string");
    public static final Item f_41914_ = item("oak_slab");
    public static final Item f_42753_ = item("birch_planks");
    public static final Item f_42517_ = item("book");
    public static final Item f_42616_ = item("emerald");
    public static final Item EMERALD = f_42616_;
    public static final Item f_42690_ = register("enchanted_book", new EnchantedBookItem(p().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
    public static final Item ENCHANTED_BOOK = f_42690_;
    public static final Item f_42463_ = register("leather_boots", new DyeableArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.BOOTS, p()));
    public static final Item LEATHER_BOOTS = f_42463_;
    public static final Item f_42475_ = register("diamond_boots", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS, p()));
    public static final Item DIAMOND_BOOTS = f_42475_;
    public static final Item f_42468_ = register("iron_helmet", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, p()));
    public static final Item IRON_HELMET = f_42468_;
    public static final Item f_42535_ = register("white_dye", new DyeItem(DyeColor.WHITE, p()));

    static {
        // The other fifteen dyes, so DyeItem.m_41082_ finds one for every colour.
        for (DyeColor color : DyeColor.values()) {
            if (color != DyeColor.WHITE) register(color.m_41065_() + "_dye", new DyeItem(color, p()));
        }
    }

    private static Item.Properties p() { return new Item.Properties(); }
    private static Item item(String id) { return register(id, new Item(p())); }
    private static Item register(String id, Item item) { ForgeRegistries.ITEMS.register(new ResourceLocation(id), item); return item; }
}

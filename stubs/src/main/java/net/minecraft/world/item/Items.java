// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items: the vanilla items the soccer mod names, under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42454_ = register("leather", new Item(new Item.Properties()));
    public static final Item f_42518_ = register("slime_ball", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42749_ = register("iron_nugget", new Item(new Item.Properties()));
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item f_42499_ = register("bone_meal", new Item(new Item.Properties()));
    public static final Item f_42401_ = register("string", new Item(new Item.Properties()));
    public static final Item f_41914_ = register("oak_slab", new Item(new Item.Properties()));
    public static final Item f_42753_ = register("birch_planks", new Item(new Item.Properties()));
    public static final Item f_42517_ = register("book", new Item(new Item.Properties()));
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item EMERALD = f_42616_;
    public static final Item f_42690_ = register("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
    public static final Item ENCHANTED_BOOK = f_42690_;
    public static final Item f_42463_ = register("leather_boots", new DyeableArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.BOOTS, new Item.Properties()));
    public static final Item LEATHER_BOOTS = f_42463_;
    public static final Item f_42475_ = register("diamond_boots", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS, new Item.Properties()));
    public static final Item DIAMOND_BOOTS = f_42475_;
    public static final Item f_42468_ = register("iron_helmet", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final Item IRON_HELMET = f_42468_;
    public static final Item f_42535_ = register("white_dye", new DyeItem(DyeColor.WHITE, new Item.Properties()));

    static {
        // The other fifteen dyes, so DyeItem.m_41082_ finds one for every colour.
        for (DyeColor color : DyeColor.values()) {
            if (color != DyeColor.WHITE) register(color.m_41065_() + "_dye", new DyeItem(color, new Item.Properties()));
        }
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}

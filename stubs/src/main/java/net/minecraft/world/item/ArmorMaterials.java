// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ArmorMaterials: the vanilla materials of the armour the game tests use.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

public enum ArmorMaterials implements ArmorMaterial {
    // name, durability multiplier, defence boots/legs/chest/helmet, enchantability, toughness
    LEATHER("leather", 5, new int[] {1, 2, 3, 1}, 15, 0),
    IRON("iron", 15, new int[] {2, 5, 6, 2}, 9, 0),
    DIAMOND("diamond", 33, new int[] {3, 6, 8, 3}, 10, 2);

    /** Base durability per type, boots to helmet. */
    private static final int[] DURABILITY = {13, 15, 16, 11};
    private final String name;
    private final int multiplier, enchantability;
    private final int[] defense;
    private final float toughness;

    ArmorMaterials(String name, int multiplier, int[] defense, int enchantability, float toughness) {
        this.name = name; this.multiplier = multiplier; this.defense = defense;
        this.enchantability = enchantability; this.toughness = toughness;
    }

    private static int index(ArmorItem.Type type) { return 3 - type.ordinal(); }

    @Override public int m_266425_(ArmorItem.Type type) { return DURABILITY[index(type)] * multiplier; }
    @Override public int m_7366_(ArmorItem.Type type) { return defense[index(type)]; }
    @Override public int m_6646_() { return enchantability; }
    /**
     * One sound for every material, where vanilla gives each its own equip sound.
     */
    @Override public SoundEvent m_7344_() { return SoundEvents.f_11678_; }
    /**
     * Empty, so nothing repairs this armour, unlike vanilla's leather, iron and diamond.
     */
    @Override public Ingredient m_6230_() { return Ingredient.m_43929_(); }
    @Override public String m_6082_() { return name; }
    @Override public float m_6651_() { return toughness; }
    @Override public float m_6649_() { return 0; }
}

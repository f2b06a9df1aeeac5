/*
 * Defines an enchantment that applies only to foot armour. The caller sets its level cap and
 * treasure status, and its enchanting cost ranges are fixed.
 */
package talrivan.soccer.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/** Base for the boot enchantments: feet slot, with a configurable max level and treasure flag. */
public class BootEnchantment extends Enchantment {

    private final int maxLevel;
    private final boolean treasure;

    public BootEnchantment(final Rarity rarity, final int maxLevel, final boolean treasure) {
        super(rarity, EnchantmentCategory.ARMOR_FEET, new EquipmentSlot[] {EquipmentSlot.FEET});
        this.maxLevel = maxLevel;
        this.treasure = treasure;
    }

    @Override
    public int m_6586_() {
        return maxLevel;
    }

    @Override
    public int m_6183_(final int level) {
        // Minimum cost rises by 9 per level from 5: level 1 needs 5 and level 3 needs 23.
        return 5 + (level - 1) * 9;
    }

    @Override
    public int m_6175_(final int level) {
        // Each level's range reaches 15 above its minimum, so level 1 runs from 5 to 20.
        return m_6183_(level) + 15;
    }

    @Override
    public boolean m_6591_() {
        return treasure;
    }
}

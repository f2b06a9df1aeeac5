/*
 * Backs the cleats armour item with one enum constant whose getters return fixed values, whatever
 * armour type is asked about.
 */
package talrivan.soccer.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

/** The Cleats' armour stats: the same durability and protection for every slot, no toughness or knockback resistance. */
public enum CleatsMaterial implements ArmorMaterial {

    /**
     * The single constant, passed as the material by the cleats item's constructor.
     */
    INSTANCE;

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The value is returned as-is for any type, so durability is not scaled per slot.
        return 104;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return 1;
    }

    @Override
    public int m_6646_() {
        return 15;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11678_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(Items.f_42454_);
    }

    @Override
    public String m_6082_() {
        return "soccer:cleats";
    }

    @Override
    public float m_6651_() {
        // Zero here and in the next getter means the cleats add nothing beyond their flat
        // protection.
        return 0f;
    }

    @Override
    public float m_6649_() {
        return 0f;
    }
}

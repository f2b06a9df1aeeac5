package talrivan.soccer.game;

import talrivan.soccer.item.CleatsItem;
import talrivan.soccer.registry.ModEnchantments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/** Reads boot enchant levels and equipped cleats. */
public final class Gear {

    private static final double POWER_SHOT_PER_LEVEL = 0.08;
    private static final double CURVE_PER_LEVEL = 0.25;

    /** Multiplier on kick speed from {@code power_shot} levels and equipped cleats (1.0 for anything but
     *  a living holder). */
    public static double kickMultiplier(final Entity holder) {
        if (!(holder instanceof final LivingEntity living)) return 1.0;
        // Each power_shot level adds 8%: level 3 gives 1.24.
        double multiplier = 1 + POWER_SHOT_PER_LEVEL
                * EnchantmentHelper.m_44836_(ModEnchantments.POWER_SHOT.get(), living);
        // Cleats stack multiplicatively: level 3 with cleats gives 1.24 * 1.1 = 1.364.
        if (living.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof CleatsItem) multiplier *= 1 + CleatsItem.KICK_BONUS;
        return multiplier;
    }

    /** Multiplier on curve strength from {@code curve} levels ({@code living} only), 1.0 for
     *  anything else. */
    public static double curveMultiplier(final Entity holder) {
        if (!(holder instanceof final LivingEntity living)) return 1.0;
        // Each curve level adds 25%: level 2 gives 1.5.
        return 1 + CURVE_PER_LEVEL * EnchantmentHelper.m_44836_(ModEnchantments.CURVE.get(), living);
    }

    /** Level of {@code first_touch} on {@code holder}, 0 for anything but a living entity. */
    public static int firstTouch(final Entity holder) {
        return holder instanceof final LivingEntity living
                ? EnchantmentHelper.m_44836_(ModEnchantments.FIRST_TOUCH.get(), living) : 0;
    }

    private Gear() {}
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.trading.MerchantOffer: what a trade costs and gives.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/**
 * Drops maxUses, xp and the price multiplier, which Minecraft keeps for use limits and pricing.
 */
public class MerchantOffer {
    private final ItemStack baseCostA, costB, result;

    public MerchantOffer(ItemStack costA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(costA, ItemStack.f_41583_, result, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = costA; this.costB = costB; this.result = result;
    }

    /** No demand or discounts: the base cost. */
    public ItemStack m_45358_() { return baseCostA.m_41777_(); }
    public ItemStack m_45364_() { return costB; }
    public ItemStack m_45368_() { return result; }
    public void m_45374_() {}

    public ItemStack getCostA() { return m_45358_(); }
    public ItemStack getResult() { return m_45368_(); }
}

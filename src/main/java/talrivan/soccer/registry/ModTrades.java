/*
 * Adds soccer trades through Forge's village events. The Footballer profession gets two offers at
 * each of levels 1 to 5. The wandering trader gains a common ball sale and a rare Curve book.
 * Three factories build the listings; each returns a lambda that ignores the trader and random and
 * makes a new MerchantOffer on every call.
 */
package talrivan.soccer.registry;

import java.util.List;

import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The Footballer's trades, two per level, and the soccer offers of the wandering trader.
 */
@Mod.EventBusSubscriber(modid = "soccer")
public final class ModTrades {

    @SubscribeEvent
    public static void onVillagerTrades(final VillagerTradesEvent event) {
        // The event fires for every profession; any other profession's lists are left untouched.
        if (event.getType() != ModVillagers.FOOTBALLER.get()) return;
        final var trades = event.getTrades();
        // sell takes item, count, emeralds, xp in that order: one soccer ball for 3 emeralds gives
        // 2 xp. buy takes 10 of the given item for one emerald.
        trades.get(1).addAll(List.of(buy(Items.f_42454_, 10, 1), sell(ModItems.SOCCER_BALL.get(), 1, 3, 2)));
        // The goal net sells in a stack of 8 for 4 emeralds.
        trades.get(2).addAll(List.of(sell(ModItems.CLEATS.get(), 1, 6, 10), sell(ModItems.GOAL_NET.get(), 8, 4, 10)));
        trades.get(3).addAll(List.of(sell(ModItems.KEEPER_GLOVES.get(), 1, 8, 20), sell(ModItems.GOAL_FRAME.get(), 12, 6, 20)));
        trades.get(4).addAll(List.of(book(ModEnchantments.POWER_SHOT.get(), 20), book(ModEnchantments.FIRST_TOUCH.get(), 20)));
        trades.get(5).addAll(List.of(book(ModEnchantments.CURVE.get(), 30), sell(ModItems.GOLDEN_SOCCER_BALL.get(), 1, 32, 30)));
    }

    @SubscribeEvent
    public static void onWandererTrades(final WandererTradesEvent event) {
        event.getGenericTrades().add(sell(ModItems.SOCCER_BALL.get(), 1, 2, 1));
        // Only the rare list gets the Curve book, at 1 xp.
        event.getRareTrades().add(book(ModEnchantments.CURVE.get(), 1));
    }

    /** The villager buys {@code count} of an item for one emerald. */
    private static VillagerTrades.ItemListing buy(final ItemLike item, final int count, final int xp) {
        // 16 uses before restock, with price multiplier 0.05.
        return (trader, random) -> new MerchantOffer(new ItemStack(item, count), new ItemStack(Items.f_42616_), 16, xp, 0.05F);
    }

    private static VillagerTrades.ItemListing sell(final ItemLike item, final int count, final int emeralds, final int xp) {
        // 12 uses per restock; the emerald count is the price and count is the stack size
        // received.
        return (trader, random) -> new MerchantOffer(new ItemStack(Items.f_42616_, emeralds), new ItemStack(item, count), 12, xp, 0.05F);
    }

    /** A book of the enchantment at its top level. */
    private static VillagerTrades.ItemListing book(final Enchantment enchantment, final int xp) {
        // Costs 24 emeralds plus one of the given item. It allows only 4 uses and has price
        // multiplier 0.2, higher than the item trades' 0.05.
        return (trader, random) -> new MerchantOffer(new ItemStack(Items.f_42616_, 24), new ItemStack(Items.f_42517_),
                EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantment, enchantment.m_6586_())), 4, xp, 0.2F);
    }

    private ModTrades() {}
}

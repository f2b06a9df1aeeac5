// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.EnchantmentHelper: reading a stack's enchantments, and the table's picks.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stored levels are read as they are; Minecraft clamps each level it reads to 0 through 255.
 */
public class EnchantmentHelper {
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        ListTag list = stack.m_150930_(Items.f_42690_) ? EnchantedBookItem.m_41163_(stack) : stack.m_41785_();
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            ResourceLocation id = ResourceLocation.m_135820_(entry.m_128461_("id"));
            Enchantment e = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
            if (e != null) map.put(e, entry.m_128451_("lvl"));
        }
        return map;
    }
    public static Map<Enchantment, Integer> getEnchantments(ItemStack stack) { return m_44831_(stack); }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        // Minecraft reads only the Enchantments list here, so a book's stored ones give 0, and it
        // returns the first matching entry, whereas this map keeps the last duplicate's level.
        return stack.m_41619_() ? 0 : m_44831_(stack).getOrDefault(enchantment, 0);
    }

    public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
        int best = 0;
        for (ItemStack stack : enchantment.m_44684_(entity).values()) best = Math.max(best, m_44843_(enchantment, stack));
        return best;
    }

    /** A weighted pick among the enchantments fitting the boosted cost, then more while a roll stays under the halving cost. */
    public static List<EnchantmentInstance> m_220297_(RandomSource random, ItemStack stack, int cost, boolean treasure) {
        List<EnchantmentInstance> result = new ArrayList<>();
        int value = stack.m_41720_().m_6473_();
        if (value <= 0) return result;
        cost += 1 + random.m_188503_(value / 4 + 1) + random.m_188503_(value / 4 + 1);
        float spread = (random.m_188501_() + random.m_188501_() - 1) * 0.15F;
        cost = Math.max(1, Math.round(cost + cost * spread));
        List<EnchantmentInstance> options = m_44817_(cost, stack, treasure);
        while (!options.isEmpty()) {
            EnchantmentInstance pick = weighted(random, options);
            result.add(pick);
            // Only the picked enchantment leaves the options; Minecraft also removes every option
            // incompatible with it.
            options.removeIf(o -> o.f_44947_ == pick.f_44947_);
            if (random.m_188503_(50) > cost) break;
            cost /= 2;
        }
        return result;
    }
    public static List<EnchantmentInstance> selectEnchantment(RandomSource random, ItemStack stack, int cost, boolean treasure) { return m_220297_(random, stack, cost, treasure); }

    /** Each one the table may put on the stack, at the highest level whose cost window holds the cost. */
    public static List<EnchantmentInstance> m_44817_(int cost, ItemStack stack, boolean treasure) {
        List<EnchantmentInstance> list = new ArrayList<>();
        boolean book = stack.m_150930_(Items.f_42517_);
        for (Enchantment e : ForgeRegistries.ENCHANTMENTS.getValues()) {
            if (e.m_6591_() && !treasure || !e.m_6594_() || !book && !e.canApplyAtEnchantingTable(stack)) continue;
            for (int level = e.m_6586_(); level >= e.m_44702_(); level--) {
                if (cost >= e.m_6183_(level) && cost <= e.m_6175_(level)) {
                    list.add(new EnchantmentInstance(e, level));
                    break;
                }
            }
        }
        return list;
    }
    public static List<EnchantmentInstance> getAvailableEnchantmentResults(int cost, ItemStack stack, boolean treasure) { return m_44817_(cost, stack, treasure); }

    private static EnchantmentInstance weighted(RandomSource random, List<EnchantmentInstance> options) {
        int total = 0;
        for (EnchantmentInstance o : options) total += o.f_44947_.m_44699_().m_44716_();
        int roll = random.m_188503_(total);
        for (EnchantmentInstance o : options) {
            roll -= o.f_44947_.m_44699_().m_44716_();
            if (roll < 0) return o;
        }
        return options.get(options.size() - 1);
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.npc.VillagerTrades: trade listings, as the host's trade events left them.
package net.minecraft.world.entity.npc;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.fml.StandInHost;

public class VillagerTrades {
    /** 1 generic and 2 rare: a view of what WandererTradesEvent left at server start (no vanilla listings). */
    public static final Map<Integer, ItemListing[]> f_35628_ = new AbstractMap<>() {
        @Override public Set<Map.Entry<Integer, ItemListing[]>> entrySet() {
            return Set.of(Map.entry(1, StandInHost.wandererTrades(false).toArray(new ItemListing[0])),
                    Map.entry(2, StandInHost.wandererTrades(true).toArray(new ItemListing[0])));
        }
    };
    public static final Map<Integer, ItemListing[]> WANDERING_TRADER_TRADES = f_35628_;

    public interface ItemListing {
        @Nullable MerchantOffer m_213663_(Entity trader, RandomSource random);

        default MerchantOffer getOffer(Entity trader, RandomSource random) { return m_213663_(trader, random); }
    }
}

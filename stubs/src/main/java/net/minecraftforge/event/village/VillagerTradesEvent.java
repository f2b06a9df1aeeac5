// Stand-in for Forge's net.minecraftforge.event.village.VillagerTradesEvent: a profession's trade lists by level 1..5.
package net.minecraftforge.event.village;

import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades.ItemListing;
import net.minecraftforge.eventbus.api.Event;

public class VillagerTradesEvent extends Event {
    private final Map<Integer, List<ItemListing>> trades;
    private final VillagerProfession type;

    /** Forge gives an Int2ObjectMap; the stand-in a plain map with a mutable list under each level. */
    public VillagerTradesEvent(Map<Integer, List<ItemListing>> trades, VillagerProfession type) { this.trades = trades; this.type = type; }

    public Map<Integer, List<ItemListing>> getTrades() { return trades; }

    public VillagerProfession getType() { return type; }
}

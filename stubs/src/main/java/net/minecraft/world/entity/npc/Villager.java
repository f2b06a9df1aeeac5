// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.npc.Villager: profession, level and offers; no AI.
package net.minecraft.world.entity.npc;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.StandInHost;

public class Villager extends LivingEntity {
    private VillagerData data = new VillagerData(VillagerProfession.f_35585_, 1);
    @Nullable private MerchantOffers offers;

    public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }

    public VillagerData m_7141_() { return data; }
    /**
     * Setting the data clears the offers here so they are drawn again; the real villager keeps its
     * existing offers.
     */
    public void m_34375_(VillagerData d) { data = d; offers = null; }
    public VillagerData getVillagerData() { return m_7141_(); }
    public void setVillagerData(VillagerData d) { m_34375_(d); }

    /** Two drawn at random from what the host's VillagerTradesEvent left for the profession and level. */
    public MerchantOffers m_6616_() {
        if (offers == null) {
            offers = new MerchantOffers();
            List<VillagerTrades.ItemListing> left = new ArrayList<>(StandInHost.villagerTrades(data.m_35571_(), data.m_35576_()));
            while (offers.size() < 2 && !left.isEmpty()) {
                MerchantOffer offer = left.remove(f_19796_.m_188503_(left.size())).m_213663_(this, f_19796_);
                if (offer != null) offers.add(offer);
            }
        }
        return offers;
    }
    public MerchantOffers getOffers() { return m_6616_(); }

    /**
     * Empty here, so no trading player is kept, unlike the real villager.
     */
    public void m_7189_(@Nullable Player player) {}
    public void m_6996_(MerchantOffer offer) { offer.m_45374_(); }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.AdvancementProgress: which criteria of an advancement are met.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> criteria;
    private final String[][] requirements;
    private final Set<String> met = new HashSet<>();

    public AdvancementProgress(Advancement advancement) {
        criteria = advancement.m_138325_().keySet();
        requirements = advancement.m_138329_();
    }

    /** Done when every requirement group has a met criterion. */
    public boolean m_8193_() {
        if (requirements.length == 0) return false;
        for (String[] group : requirements) {
            boolean any = false;
            for (String name : group) any |= met.contains(name);
            if (!any) return false;
        }
        return true;
    }
    /** Marks a criterion met; false if unknown or already met. */
    public boolean m_8196_(String criterion) { return criteria.contains(criterion) && met.add(criterion); }
    /** Stand-in: whether one criterion is met. */
    public boolean isMet(String criterion) { return met.contains(criterion); }
}

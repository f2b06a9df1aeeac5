// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.AdvancementProgress: which criteria of an advancement are met.
package net.minecraft.advancements;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> criteria;
    private final String[][] requirements;
    private final Set<String> met = new HashSet<>();

    public AdvancementProgress(Advancement advancement) { criteria = advancement.m_138325_().keySet(); requirements = advancement.m_138329_(); }

    public boolean m_8193_() {
        return requirements.length > 0 && Arrays.stream(requirements).allMatch(group -> Arrays.stream(group).anyMatch(met::contains));
    }

    /** Marks a criterion met; false if unknown or already met. */
    public boolean m_8196_(String criterion) { return criteria.contains(criterion) && met.add(criterion); }
    public boolean isMet(String criterion) { return met.contains(criterion); }
}

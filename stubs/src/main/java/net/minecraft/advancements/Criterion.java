// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.Criterion: one criterion of an advancement.
package net.minecraft.advancements;

import javax.annotation.Nullable;

public class Criterion {
    @Nullable private final CriterionTriggerInstance trigger;

    /** {@code trigger} is null for a criterion whose trigger the stand-in doesn't have: it is never met. */
    public Criterion(@Nullable CriterionTriggerInstance trigger) { this.trigger = trigger; }

    @Nullable public CriterionTriggerInstance m_11416_() { return trigger; }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.CriterionTrigger: a kind of criterion, by id.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;

public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    ResourceLocation m_7295_();
    /** Builds a criterion's instance from its "conditions" object. */
    T m_5868_(JsonObject conditions, DeserializationContext context);
}

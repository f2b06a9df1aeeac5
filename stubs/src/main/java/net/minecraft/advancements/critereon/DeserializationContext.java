// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.DeserializationContext: which advancement is being read.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

public class DeserializationContext {
    public DeserializationContext(ResourceLocation advancementId) {}
}

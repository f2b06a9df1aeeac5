// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageType: its message id and the damage-type tags it is in.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.TagKey;

public record DamageType(String f_268677_, Set<TagKey<DamageType>> tags) {}

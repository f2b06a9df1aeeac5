// Stand-in for Minecraft 1.20.1's net.minecraft.tags.DamageTypeTags: the damage type tags used.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268524_ = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("is_projectile"));

    private DamageTypeTags() {}
}

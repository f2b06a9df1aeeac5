// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSource: only what the soccer mod calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    @Nullable private final Entity direct, causing;

    public DamageSource(DamageType type, @Nullable Entity direct, @Nullable Entity causing) {
        this.type = type; this.direct = direct; this.causing = causing;
    }
    public DamageSource(DamageType type) { this(type, null, null); }

    public String m_19385_() { return type.f_268677_(); }
    /** Whether the damage type is in the tag (projectile sources are in DamageTypeTags.f_268524_). */
    public boolean m_269533_(TagKey<DamageType> tag) { return type.tags().contains(tag); }
    /** The entity responsible (a projectile's owner); the direct entity when there is no owner. */
    @Nullable public Entity m_7639_() { return causing; }
    /** The entity that did the hitting (the arrow or snowball itself). */
    @Nullable public Entity m_7640_() { return direct; }
    @Override public String toString() { return "DamageSource (" + type.f_268677_() + ")"; }
}

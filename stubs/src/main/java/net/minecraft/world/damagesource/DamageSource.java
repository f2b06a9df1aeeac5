// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSource: only what the soccer mod calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    @Nullable private final Entity direct;

    public DamageSource(DamageType type, @Nullable Entity direct) { this.type = type; this.direct = direct; }

    public boolean m_269533_(TagKey<DamageType> tag) { return type.tags().contains(tag); }
    @Nullable public Entity m_7640_() { return direct; }
    @Override public String toString() { return "DamageSource (" + type.f_268677_() + ")"; }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources: only what the soccer mod and the stand-in call.
package net.minecraft.world.damagesource;

import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    static final DamageType GENERIC = new DamageType("generic", Set.of());
    static final DamageType PLAYER_ATTACK = new DamageType("player", Set.of());
    static final DamageType ARROW = new DamageType("arrow", Set.of(DamageTypeTags.f_268524_));
    static final DamageType THROWN = new DamageType("thrown", Set.of(DamageTypeTags.f_268524_));

    public DamageSource m_269264_() { return new DamageSource(GENERIC, null); }
    public DamageSource m_269075_(Player attacker) { return new DamageSource(PLAYER_ATTACK, attacker); }
    /**
     * The owner is dropped here and below; the game keeps it as the causing entity of arrow and
     * thrown damage.
     */
    public DamageSource m_269418_(AbstractArrow arrow, @Nullable Entity owner) { return new DamageSource(ARROW, arrow); }
    public DamageSource m_269390_(Entity thrown, @Nullable Entity owner) { return new DamageSource(THROWN, thrown); }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents: the vanilla sounds the mod and stand-in name.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11678_ = of("item.armor.equip_leather");
    public static final SoundEvent f_11752_ = of("entity.chicken.egg");
    public static final SoundEvent f_12019_ = of("entity.item.pickup");
    public static final SoundEvent f_12473_ = of("entity.snowball.throw");
    public static final SoundEvent f_144133_ = of("item.dye.use");

    /**
     * Builds the event without registering it, where the game registers each one.
     */
    private static SoundEvent of(String id) { return SoundEvent.m_262824_(new ResourceLocation(id)); }

    private SoundEvents() {}
}

/*
 * Registers three boot enchantments under "soccer", each a BootEnchantment built from a rarity, a
 * number and a flag, where only curve sets the flag to true. The suppliers defer construction
 * until enchantment registration runs.
 */
package talrivan.soccer.registry;

import talrivan.soccer.enchantment.BootEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEnchantments {
    /**
     * Must precede the entries below, whose initializers call register on it.
     */
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "soccer");

    public static final RegistryObject<BootEnchantment> POWER_SHOT = ENCHANTMENTS.register("power_shot",
            () -> new BootEnchantment(Enchantment.Rarity.UNCOMMON, 3, false));

    public static final RegistryObject<BootEnchantment> FIRST_TOUCH = ENCHANTMENTS.register("first_touch",
            () -> new BootEnchantment(Enchantment.Rarity.RARE, 2, false));

    public static final RegistryObject<BootEnchantment> CURVE = ENCHANTMENTS.register("curve",
            () -> new BootEnchantment(Enchantment.Rarity.RARE, 3, true));

    private ModEnchantments() {}
}

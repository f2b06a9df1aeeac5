package talrivan.soccer.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DyeableArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Cleats — dyeable boots that give a movement speed bonus while worn in the feet slot. */
public class CleatsItem extends DyeableArmorItem {

    /** Kick speed bonus while the cleats are worn; {@link talrivan.soccer.game.Gear} applies it. */
    public static final double KICK_BONUS = 0.10;

    /** Movement speed modifier applied while the cleats are worn. */
    private static final double SPEED_BONUS = 0.05;

    /** Stable id for the speed modifier. */
    private static final UUID SPEED_MODIFIER = UUID.fromString("5f0c2a8e-3b1d-4c6e-9a7f-2d8b4e1c6a93");

    /** Colour used when the cleats haven't been dyed. */
    private static final int DEFAULT_COLOR = 0x2B2B2B;

    public CleatsItem(Properties properties) {
        super(CleatsMaterial.INSTANCE, ArmorItem.Type.BOOTS, properties);
    }

    @Override
    public int m_41121_(ItemStack stack) {
        CompoundTag display = stack.m_41737_("display");
        // Tag type 99 matches any numeric tag, so a colour stored as any number type is read.
        return display != null && display.m_128425_("color", 99)
                ? display.m_128451_("color")
                : DEFAULT_COLOR;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = super.getAttributeModifiers(slot, stack);
        // Boots in any other slot give no speed bonus.
        if (slot != EquipmentSlot.FEET) {
            return modifiers;
        }
        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .putAll(modifiers)
                .put(Attributes.f_22279_, new AttributeModifier(
                        SPEED_MODIFIER, "Cleats", SPEED_BONUS, AttributeModifier.Operation.MULTIPLY_BASE))
                .build();
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        Tooltips.add(tooltip, "tooltip.soccer.cleats");
    }
}

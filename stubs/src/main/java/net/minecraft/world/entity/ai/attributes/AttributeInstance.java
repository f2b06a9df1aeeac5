// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeInstance: only what the soccer mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AttributeInstance {
    private final double base;
    private final List<AttributeModifier> modifiers = new ArrayList<>();

    public AttributeInstance(double base) { this.base = base; }

    public void addModifiers(Collection<AttributeModifier> more) { modifiers.addAll(more); }

    public double m_22115_() { return base; }

    /** Base plus additions, then MULTIPLY_BASE adds base x amount each, then MULTIPLY_TOTAL multiplies. */
    public double m_22135_() {
        double value = base;
        for (AttributeModifier m : modifiers) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) value += m.m_22218_();
        double start = value;
        for (AttributeModifier m : modifiers) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) value += start * m.m_22218_();
        for (AttributeModifier m : modifiers) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1 + m.m_22218_();
        // Not clamped to the attribute's range, unlike Minecraft.
        return value;
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeModifier: only what the soccer mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final String name;
    private final double amount;
    private final Operation operation;

    /**
     * The UUID is dropped here, while the real modifier keeps it.
     */
    public AttributeModifier(UUID id, String name, double amount, Operation operation) { this.name = name; this.amount = amount; this.operation = operation; }

    public double m_22218_() { return amount; }
    public Operation m_22217_() { return operation; }
    @Override public String toString() { return "AttributeModifier{" + name + " " + operation + " " + amount + "}"; }

    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.ContextAwarePredicate: only the match-all predicate.
package net.minecraft.advancements.critereon;

public class ContextAwarePredicate {
    public static final ContextAwarePredicate f_285567_ = new ContextAwarePredicate();
}

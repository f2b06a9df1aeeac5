// Stand-in for Minecraft 1.20.1's net.minecraft.world.InteractionResultHolder: only what the soccer mod calls.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    /**
     * Keeps neither argument here; the game's holder stores both and returns them.
     */
    public InteractionResultHolder(InteractionResult result, T object) {}

    public static <T> InteractionResultHolder<T> m_19090_(T t) { return new InteractionResultHolder<>(InteractionResult.SUCCESS, t); }
    public static <T> InteractionResultHolder<T> m_19096_(T t) { return new InteractionResultHolder<>(InteractionResult.CONSUME, t); }
    public static <T> InteractionResultHolder<T> m_19098_(T t) { return new InteractionResultHolder<>(InteractionResult.PASS, t); }
    public static <T> InteractionResultHolder<T> m_19092_(T t, boolean clientSide) { return clientSide ? m_19090_(t) : m_19096_(t); }
}

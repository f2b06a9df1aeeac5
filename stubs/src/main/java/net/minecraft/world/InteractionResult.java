// Stand-in for Minecraft 1.20.1's net.minecraft.world.InteractionResult: only what the soccer mod calls.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * Minecraft also has CONSUME_PARTIAL, between CONSUME and PASS.
     */
    SUCCESS, CONSUME, PASS, FAIL;

    /** SUCCESS on the client (which swings the arm), CONSUME on the server. */
    public static InteractionResult m_19078_(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}

// Stand-in for Forge's net.minecraftforge.client.event.InputEvent: the attack/use/pick click before the client acts on it.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /** Cancelling it stops the client's own action; the hand still swings unless setSwingHand(false). */
    public static class InteractionKeyMappingTriggered extends InputEvent {
        /**
         * Unlike Forge's event, key mapping and hand aren't kept.
         */
        private final int button;
        private boolean swingHand = true;

        /** button: 0 attack, 1 use, 2 pick block. */
        public InteractionKeyMappingTriggered(int button, KeyMapping keyMapping, InteractionHand hand) { this.button = button; }

        public boolean isAttack() { return button == 0; }

        public boolean isUseItem() { return button == 1; }

        public void setSwingHand(boolean value) { swingHand = value; }

        public boolean shouldSwingHand() { return swingHand; }
    }
}

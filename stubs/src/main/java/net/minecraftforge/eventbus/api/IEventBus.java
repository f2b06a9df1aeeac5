// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus: listeners by event type, posting to them in priority order.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its public static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    /** The event type is read from the listener's own type (a lambda or method reference). */
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    boolean post(Event event);
}

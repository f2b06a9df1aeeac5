// Stand-in for Forge's net.minecraftforge.eventbus.EventBus: the IEventBus used for the game bus and each mod bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type))
            throw new IllegalStateException("Can't resolve the event type of listener " + consumer);
        addListener(EventPriority.NORMAL, false, (Class<T>) type, consumer);
    }

    @Override public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority().compareTo(priority) <= 0) i++;
        listeners.add(i, new Listener(type, priority, receiveCanceled, e -> consumer.accept(type.cast(e))));
    }

    /**
     * Registering one target twice adds its listeners twice here; Forge's EventBus ignores a
     * target it already holds.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> owner = statics ? (Class<?>) target : target.getClass();
        for (Method m : owner.getMethods()) {
            SubscribeEvent a = m.getAnnotation(SubscribeEvent.class);
            if (a == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException(m + " has @SubscribeEvent but does not take one Event");
            Object self = statics ? null : target;
            addListener(a.priority(), a.receiveCanceled(), (Class<Event>) m.getParameterTypes()[0], e -> invoke(m, self, e));
        }
    }

    private static void invoke(Method m, Object self, Event e) {
        try { m.invoke(self, e); } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException r) throw r;
            if (ex.getCause() instanceof Error err) throw err;
            throw new RuntimeException(ex.getCause());
        } catch (IllegalAccessException ex) { throw new IllegalStateException(ex); }
    }

    /**
     * A listener's exception leaves post directly here; Forge's EventBus first passes it to the
     * bus's exception handler, then rethrows.
     */
    @Override public boolean post(Event event) {
        for (Listener l : listeners)
            if (l.type().isInstance(event) && (l.receiveCanceled() || !event.isCanceled())) l.call().accept(event);
        return event.isCanceled();
    }
}

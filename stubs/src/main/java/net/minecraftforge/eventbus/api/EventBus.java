// Stand-in for Forge's EventBus: a small working event bus, not the real one.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    // Name of the method below that calls Consumer.accept; a ClassCastException whose
    // top stack frame is this method came from the lambda's own (hidden) parameter cast.
    private static final String CONSUMER_DISPATCH = "deliverToConsumer";

    /**
     * Listeners run in the order they were added, since this bus has no EventPriority sorting as
     * Forge's has.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    public final Set<Class<?>> registeredClasses = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Set<Object> registeredInstances = Collections.newSetFromMap(new IdentityHashMap<>());

    public EventBus() {
    }

    @Override
    public void register(Object target) {
        if (target == null) {
            throw new NullPointerException("target");
        }
        if (target instanceof Class<?> cls) {
            if (!registeredClasses.add(cls)) {
                return;
            }
            addMethods(cls, null);
        } else {
            synchronized (registeredInstances) {
                if (!registeredInstances.add(target)) {
                    return;
                }
            }
            addMethods(target.getClass(), target);
        }
    }

    private void addMethods(Class<?> cls, Object instance) {
        for (Method method : cls.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || method.isSynthetic() || method.isBridge()) {
                continue;
            }
            int mods = method.getModifiers();
            boolean isStatic = Modifier.isStatic(mods);
            if (instance == null ? !(isStatic && Modifier.isPublic(mods)) : isStatic) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            // A handler with the wrong parameters is skipped silently here, where Forge's bus
            // throws IllegalArgumentException.
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                continue;
            }
            method.setAccessible(true);
            listeners.add(new MethodListener(instance, method, params[0]));
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
        listeners.add(new ConsumerListener(listener));
    }

    @Override
    public boolean post(Event event) {
        for (Object listener : listeners) {
            // Delivery stops at cancellation, whereas Forge still calls listeners marked
            // receiveCanceled.
            if (event.isCanceled()) {
                break;
            }
            if (listener instanceof MethodListener ml) {
                deliverToMethod(ml, event);
            } else {
                deliverToConsumer((ConsumerListener) listener, event);
            }
        }
        return event.isCanceled();
    }

    private static void deliverToMethod(MethodListener listener, Event event) {
        if (!listener.eventType.isInstance(event)) {
            return;
        }
        try {
            listener.method.invoke(listener.instance, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) {
                throw re;
            }
            if (cause instanceof Error err) {
                throw err;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forge resolves a consumer's event type from its generic signature when it is added, but here
     * each event class is tried once and remembered if refused.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliverToConsumer(ConsumerListener listener, Event event) {
        Class<?> eventClass = event.getClass();
        if (listener.rejected.contains(eventClass)) {
            return;
        }
        try {
            ((Consumer) listener.consumer).accept(event);
        } catch (ClassCastException e) {
            StackTraceElement[] trace = e.getStackTrace();
            if (trace.length > 0
                    && EventBus.class.getName().equals(trace[0].getClassName())
                    && CONSUMER_DISPATCH.equals(trace[0].getMethodName())) {
                listener.rejected.add(eventClass);
                return;
            }
            throw e;
        }
    }

    private static final class MethodListener {
        final Object instance;
        final Method method;
        final Class<?> eventType;

        MethodListener(Object instance, Method method, Class<?> eventType) {
            this.instance = instance;
            this.method = method;
            this.eventType = eventType;
        }
    }

    private static final class ConsumerListener {
        final Consumer<?> consumer;
        final Set<Class<?>> rejected = ConcurrentHashMap.newKeySet();

        ConsumerListener(Consumer<?> consumer) {
            this.consumer = consumer;
        }
    }
}

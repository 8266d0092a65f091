/*
 * Scans one listener's own declared methods by reflection and builds Otto's handler maps.
 * Producers are keyed by the type they return, with at most one per type. Subscribers are keyed by
 * their single parameter type and grouped in sets, so several methods may handle one event. A
 * method that breaks these shapes throws IllegalArgumentException and stops the scan.
 */
package unnamed;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Finds the Otto @Produce and @Subscribe methods of a listener (HandlerFinder's default). A
 * subscriber takes one argument, its event type; a producer takes none and returns its event type.
 */
public final class HandlerScanner {
    private HandlerScanner() {
    }

    public static Map<Class<?>, ProducerHandler> findAllProducers(Object listener) {
        Map<Class<?>, ProducerHandler> producers = new HashMap<>();
        // getDeclaredMethods covers only methods declared on the listener's own class, not
        // inherited ones, so annotated methods of a superclass are not found.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            // Bridge methods are compiler-generated copies of generic overrides; skipping them
            // keeps one handler per real method.
            if (method.isBridge() || !method.isAnnotationPresent(Produce.class)) {
                continue;
            }
            Class<?> eventType = method.getReturnType();
            // Void.TYPE is the return type of a void method, so a void producer is rejected like
            // one that takes arguments.
            if (method.getParameterTypes().length != 0 || eventType == Void.TYPE) {
                throw new IllegalArgumentException("Method " + method + " has @Produce annotation but has "
                        + method.getParameterTypes().length + " parameters or returns void. Producers must take none and return an event.");
            }
            // A second @Produce method returning the same class would be ambiguous, so the whole
            // scan fails instead of keeping one of them.
            if (producers.containsKey(eventType)) {
                throw new IllegalArgumentException("Producer for type " + eventType + " has already been registered.");
            }
            // Lets private and package-private handlers be invoked later through reflection.
            method.setAccessible(true);
            producers.put(eventType, new ProducerHandler(listener, method));
        }
        return producers;
    }

    public static Map<Class<?>, Set<SubscriberHandler>> findAllSubscribers(Object listener) {
        Map<Class<?>, Set<SubscriberHandler>> subscribers = new HashMap<>();
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isBridge() || !method.isAnnotationPresent(Subscribe.class)) {
                continue;
            }
            Class<?>[] parameterTypes = method.getParameterTypes();
            if (parameterTypes.length != 1) {
                throw new IllegalArgumentException("Method " + method + " has @Subscribe annotation but requires "
                        + parameterTypes.length + " arguments. Methods must require a single argument.");
            }
            method.setAccessible(true);
            // Handlers are grouped by the exact declared parameter class, and a set for a type is
            // created on its first subscriber.
            Set<SubscriberHandler> handlers = subscribers.get(parameterTypes[0]);
            if (handlers == null) {
                handlers = new HashSet<>();
                subscribers.put(parameterTypes[0], handlers);
            }
            handlers.add(new SubscriberHandler(listener, method));
        }
        return subscribers;
    }
}

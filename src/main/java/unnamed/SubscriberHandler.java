package unnamed;

import java.lang.reflect.Method;

/** A @Subscribe method of a bus listener: the object and the method that handles its events. */
public class SubscriberHandler {
    public final Object target;
    public final Method method;

    public SubscriberHandler(Object target, Method method) {
        this.target = target;
        this.method = method;
    }
}

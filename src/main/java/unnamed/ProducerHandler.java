package unnamed;

import java.lang.reflect.Method;

/** A @Produce method of a bus listener: the object and the method that produces its events. */
public class ProducerHandler {
    public final Object target;
    public final Method method;

    public ProducerHandler(Object target, Method method) {
        this.target = target;
        this.method = method;
    }
}

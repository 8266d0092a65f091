/*
 * Extends BaseCounter with a thread-safe integer counter starting at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class CounterHolder extends BaseCounter {
    public final AtomicInteger counter = new AtomicInteger();
}

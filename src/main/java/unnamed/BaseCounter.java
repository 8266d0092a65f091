package unnamed;

/** Base of CounterHolder. */
public abstract class BaseCounter {
}

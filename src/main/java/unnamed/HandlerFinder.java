package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * A class can implement this interface when it wants to relinquish its responsibility
 * for finding producers and subscribers to a finder.
 */
public interface HandlerFinder {

  /**
   * Returns all producers in {@code listener} keyed by event type.
   *
   * @return A Map, keyed on event type, of event producers.
   */
  Map<Class<?>, ProducerHandler> findProducers(Object listener);

  /**
   * Returns all subscribers in {@code listener} keyed by event type.
   *
   * @return A Map, keyed on event type, of event subscribers.
   */
  Map<Class<?>, Set<SubscriberHandler>> findSubscribers(Object listener);

  /**
   * The default {@link HandlerFinder}. This simply exposes the
   * {@link HandlerScanner} that is used by default.
   */
  public final static HandlerFinder DEFAULT_FINDER = new HandlerFinder() {

    // Both methods hand straight off to HandlerScanner's static scans. The default finder keeps no
    // state, so one shared instance serves every listener.
    @Override
    public Map<Class<?>, Set<SubscriberHandler>> findSubscribers(Object listener) {
      return HandlerScanner.findAllSubscribers(listener);
    }

    @Override
    public Map<Class<?>, ProducerHandler> findProducers(Object listener) {
      return HandlerScanner.findAllProducers(listener);
    }
  };
}

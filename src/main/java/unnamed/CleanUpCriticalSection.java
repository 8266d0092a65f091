/*
 * Wraps an EventStore so its cleanUp call can be handed to a SynchronizationGuard as a critical
 * section, with create as a static factory for the same object.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class CleanUpCriticalSection implements SynchronizationGuard.CriticalSection {

  public final EventStore store;

  public CleanUpCriticalSection(EventStore store) {
    this.store = store;
  }

  public static SynchronizationGuard.CriticalSection create(EventStore store) {
    return new CleanUpCriticalSection(store);
  }

  @Override
  public Object execute() {
    // The result of cleanUp is returned unchanged as the section's result.
    return store.cleanUp();
  }
}

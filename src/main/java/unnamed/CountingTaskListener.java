/*
 * Counts success and failure callbacks from a fixed number of tasks under one lock, and completes
 * the source once all have reported: with an exception if any failed, otherwise with a null
 * result.
 */
package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import java.util.concurrent.ExecutionException;

public final class CountingTaskListener implements TaskListener {
  public final int totalTasks;
  public final TaskCompletionSource2 taskCompletionSource;
  public final Object lock = new Object();

  @GuardedBy("lock")
  public int successCount;

  @GuardedBy("lock")
  public int failureCount;

  @GuardedBy("lock")
  public Exception lastException;

  public CountingTaskListener(int totalTasks,
      TaskCompletionSource2 taskCompletionSource) {
    this.totalTasks = totalTasks;
    this.taskCompletionSource = taskCompletionSource;
  }

  @GuardedBy("lock")
  public final void checkCompletion() {
    // Completion fires only when the count equals totalTasks exactly. For example, 3 tasks with 2
    // successes and 1 failure give "1 out of 3". With totalTasks zero, the count is already past
    // it after the first callback, so completion never fires.
    if ((successCount + failureCount) != totalTasks) {
      return;
    }
    if (lastException != null) {
      taskCompletionSource.setException(
          new ExecutionException(failureCount + " out of " + totalTasks + " underlying tasks failed", lastException));
    } else {
      taskCompletionSource.setResult(null);
    }
  }

  @Override
  public final void onFailure(@NonNull Exception e) {
    synchronized (lock) {
      failureCount++;
      // Only the latest failure is kept as the cause.
      lastException = e;
      checkCompletion();
    }
  }

  @Override
  public final void onSuccess(Object o) {
    synchronized (lock) {
      successCount++;
      checkCompletion();
    }
  }
}

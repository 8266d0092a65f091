package unnamed;

import com.google.android.play.core.tasks.Task;

public final class TaskCompleteRunnable implements Runnable {

  public final TaskCompleter completer;
  public final Task task;

  /**
   * Creates a runnable that passes the task to the completer's completion listener, if any.
   */
  public TaskCompleteRunnable(TaskCompleter completer, Task task) {
    this.completer = completer;
    this.task = task;
  }

  @Override
  public final void run() {
    // The null check and the callback run under the completer's lock. The listener is therefore
    // invoked while that lock is held.
    synchronized (TaskCompleter.getLock(this.completer)) {
      if (TaskCompleter.getListener(this.completer) != null) {
        TaskCompleter.getListener(this.completer).onComplete(task);
      }
    }
  }
}

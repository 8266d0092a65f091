package unnamed;

import com.google.android.play.core.tasks.OnCompleteListener;

/** Holds a completion listener and the lock it is called under (TaskCompleteRunnable). */
public class TaskCompleter {
    public final Object lock = new Object();
    public final OnCompleteListener listener;

    public TaskCompleter(OnCompleteListener listener) {
        this.listener = listener;
    }

    public static Object getLock(TaskCompleter completer) {
        return completer.lock;
    }

    public static OnCompleteListener getListener(TaskCompleter completer) {
        return completer.listener;
    }
}

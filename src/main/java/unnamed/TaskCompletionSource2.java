package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The task CountingTaskListener completes once every counted task has reported. */
public class TaskCompletionSource2 extends TaskCompletionSource<Void> {
}

/*
 * Passes a task failure on to a TaskCompletionSource: onFailure sets the exception on the waiting
 * task, then calls zzax.a with the stored context.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.zzax;

public final class AuthFailureListener implements OnFailureListener {
    public final TaskCompletionSource taskSource;
    public final Context context;
    public AuthFailureListener(zzax owner, TaskCompletionSource taskCompletionSource, Context context) {
        this.taskSource = taskCompletionSource;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception exception) {
        // The exception is set before zzax.a runs.
        taskSource.setException(exception);
        zzax.a(this.context);
    }
}

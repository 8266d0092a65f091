package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/** Told of a task's success or failure (CountingTaskListener counts them). */
public interface TaskListener extends OnSuccessListener<Object>, OnFailureListener {
}

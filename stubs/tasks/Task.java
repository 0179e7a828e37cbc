// Stand-in for a Play services Task as the project's callers name it: the Play services task, plus b
// (add a completion listener run on the main thread) and the setters its completion source uses.
package tasks;

import android.os.Handler;
import android.os.Looper;

public class Task extends com.google.android.gms.tasks.Task {
    /** Runs listener on the main thread once this task completes, as a listener without an executor runs. */
    public final Task addOnCompleteListenerOnMainThread(com.google.android.gms.tasks.OnCompleteListener listener) {
        addOnCompleteListener(task -> new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(task)));
        return this;
    }

    /** Completes with result; a task completes only once. */
    public final void setResult(Object result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Fails with exception; a task completes only once. */
    public final void setException(Exception exception) {
        if (!trySetException(exception)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}

// Stand-in for a Play services Task under its readable name: the q3.n_2 task, plus b (add a
// completion listener) and the setters its completion source uses.
package tasks;

import android.os.Handler;
import android.os.Looper;

public class Task extends q3.n_2 {
    /** Runs listener on the main thread once this task completes, as a listener without an executor runs. */
    public final Task b(q3.c_2 listener) {
        addOnCompleteListener(task -> new Handler(Looper.getMainLooper()).post(() -> listener.g(task)));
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

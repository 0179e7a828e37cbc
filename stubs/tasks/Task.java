// Stand-in for a Play services Task under its readable name: the q3.n_2 task, plus b (add a
// completion listener) and the setters its completion source uses.
package tasks;

public class Task extends q3.n_2 {
    /** Runs listener once this task completes (at once when it already has). */
    public final Task b(q3.c_2 listener) {
        addOnCompleteListener(listener);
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

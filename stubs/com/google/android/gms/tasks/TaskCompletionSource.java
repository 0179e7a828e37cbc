// Stand-in for Play services' TaskCompletionSource: the side that completes a task.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    public final Task task = new Task();

    /** Fails the task; false when it was already complete. */
    public final boolean trySetException(Exception exception) {
        return task.trySetException(exception);
    }

    /** Completes the task with result; false when it was already complete. */
    public final boolean trySetResult(Object result) {
        return task.trySetResult(result);
    }
}

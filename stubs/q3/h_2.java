// Stand-in for a Play services TaskCompletionSource: the side that completes a task.
package q3;

public class h_2 {
    public final n_2 a = new n_2();

    /** Fails the task; false when it was already complete. */
    public final boolean b(Exception exception) {
        return a.trySetException(exception);
    }

    /** Completes the task with result; false when it was already complete. */
    public final boolean c(Object result) {
        return a.trySetResult(result);
    }
}

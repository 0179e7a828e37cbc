// Stand-in for a Play services TaskCompletionSource: the side that completes its task.
package tasks;

public class TaskSource {
    public final Task task = new Task();

    public final Task getTask() {
        return task;
    }

    public final void setResult(Object result) {
        task.setResult(result);
    }

    public final void setException(Exception exception) {
        task.setException(exception);
    }

    public final boolean trySetResult(Object result) {
        return task.trySetResult(result);
    }

    public final boolean trySetException(Exception exception) {
        return task.trySetException(exception);
    }
}

// Stand-in for Play services' Tasks: tasks that are already complete.
package tasks;

public final class Tasks {
    private Tasks() {
    }

    /** A task already failed with exception. */
    public static Task forException(Exception exception) {
        Task task = new Task();
        task.setException(exception);
        return task;
    }
}

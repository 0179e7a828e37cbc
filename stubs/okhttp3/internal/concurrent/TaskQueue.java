// Stand-in for OkHttp's TaskQueue: name names it; tasks scheduled here run on its taskRunner.
package okhttp3.internal.concurrent;

public class TaskQueue {
    public final TaskRunner taskRunner;
    public final String name;

    public TaskQueue(TaskRunner taskRunner, String name) {
        this.taskRunner = taskRunner;
        this.name = name;
    }

    public void schedule(Task task, long delayNanos) {
        task.queue = this;
        taskRunner.schedule(task, delayNanos);
    }

    @Override
    public String toString() {
        return name;
    }
}

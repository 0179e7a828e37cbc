// Stand-in for OkHttp's concurrent Task: name names it, queue is the queue it runs on,
// nextExecuteNanoTime its next run time (System.nanoTime); runOnce() runs it once and returns the
// delay before its next run in nanoseconds, or -1.
package okhttp3.internal.concurrent;

public abstract class Task {
    public final String name;
    public TaskQueue queue;
    public long nextExecuteNanoTime;

    public Task(String name) {
        this.name = name;
    }

    public abstract long runOnce();

    @Override
    public String toString() {
        return name;
    }
}

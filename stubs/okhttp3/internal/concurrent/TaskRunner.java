// Stand-in for OkHttp's TaskRunner: holds scheduled tasks and drains them on its backend's executor
// (the draining Runnable is MultiTask kind 5, which takes tasks from awaitTaskToRun() under this
// runner's lock).
package okhttp3.internal.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.alerts.MultiTask;

public class TaskRunner {
    public static final Logger logger = Logger.getLogger(TaskRunner.class.getName());

    /** Where the runner's threads come from. */
    public static final class Backend {
        public final ThreadPoolExecutor executor;

        public Backend(ThreadPoolExecutor executor) {
            this.executor = executor;
        }
    }

    public final Backend backend;
    private final List<Task> scheduled = new ArrayList<>();
    private final Runnable drain = new MultiTask(5, this);

    public TaskRunner(Backend backend) {
        this.backend = backend;
    }

    /** A runner on a cached pool of daemon threads. */
    public TaskRunner() {
        this(new Backend(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(), r -> {
                    Thread thread = new Thread(r, "OkHttp TaskRunner");
                    thread.setDaemon(true);
                    return thread;
                })));
    }

    void schedule(Task task, long delayNanos) {
        synchronized (this) {
            task.nextExecuteNanoTime = System.nanoTime() + delayNanos;
            scheduled.add(task);
            notifyAll();
        }
        backend.executor.execute(drain);
    }

    /**
     * The next task due, waiting until the earliest one is due; null when none is scheduled (or the
     * wait is interrupted). Callers hold this runner's lock.
     */
    public Task awaitTaskToRun() {
        while (!scheduled.isEmpty()) {
            Task next = scheduled.get(0);
            for (Task task : scheduled) {
                if (task.nextExecuteNanoTime < next.nextExecuteNanoTime) {
                    next = task;
                }
            }
            long waitNanos = next.nextExecuteNanoTime - System.nanoTime();
            if (waitNanos <= 0) {
                scheduled.remove(next);
                return next;
            }
            try {
                TimeUnit.NANOSECONDS.timedWait(this, waitNanos);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return null;
    }

    /** Runs task once under its name and schedules it again when it asks to be. */
    public static void runTask(TaskRunner runner, Task task) {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(task.name);
        long delay;
        try {
            delay = task.runOnce();
        } finally {
            thread.setName(oldName);
        }
        if (delay >= 0) {
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(task.name + " scheduled again in " + delay + " ns");
            }
            runner.schedule(task, delay);
        }
    }
}

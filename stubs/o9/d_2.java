// Stand-in for OkHttp's TaskRunner: holds scheduled tasks and drains them on its backend's executor
// (the draining Runnable is MultiTask kind 5, which takes tasks from c() under this runner's lock).
package o9;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.alerts.MultiTask;

public class d_2 {
    public static final Logger i = Logger.getLogger(d_2.class.getName());

    /** Where the runner's threads come from: h is the executor. */
    public static final class Backend {
        public final ThreadPoolExecutor h;

        public Backend(ThreadPoolExecutor executor) {
            this.h = executor;
        }
    }

    public final Backend a;
    private final List<a_2> scheduled = new ArrayList<>();
    private final Runnable drain = new MultiTask(5, this);

    public d_2(Backend backend) {
        this.a = backend;
    }

    /** A runner on a cached pool of daemon threads. */
    public d_2() {
        this(new Backend(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(), r -> {
                    Thread thread = new Thread(r, "OkHttp TaskRunner");
                    thread.setDaemon(true);
                    return thread;
                })));
    }

    void schedule(a_2 task, long delayNanos) {
        synchronized (this) {
            task.d = System.nanoTime() + delayNanos;
            scheduled.add(task);
            notifyAll();
        }
        a.h.execute(drain);
    }

    /**
     * The next task due, waiting until the earliest one is due; null when none is scheduled (or the
     * wait is interrupted). Callers hold this runner's lock.
     */
    public a_2 c() {
        while (!scheduled.isEmpty()) {
            a_2 next = scheduled.get(0);
            for (a_2 task : scheduled) {
                if (task.d < next.d) {
                    next = task;
                }
            }
            long waitNanos = next.d - System.nanoTime();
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
    public static void a(d_2 runner, a_2 task) {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(task.b);
        long delay;
        try {
            delay = task.a();
        } finally {
            thread.setName(oldName);
        }
        if (delay >= 0) {
            if (i.isLoggable(Level.FINE)) {
                i.fine(task.b + " scheduled again in " + delay + " ns");
            }
            runner.schedule(task, delay);
        }
    }
}

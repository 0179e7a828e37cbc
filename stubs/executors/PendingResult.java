// Stand-in for Guava's AbstractFuture: value is null while pending, then the result
// (FutureSupport.NULL for a null result), a failure or a cancellation, set once by compare-and-set.
package executors;

import futures.FutureSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PendingResult implements Future<Object> {
    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean released;

    /** Runs listener on executor once the future is done (at once if it already is). */
    public void addListener(Runnable listener, Executor executor) {
        // Guava's AbstractFuture catches and logs a RuntimeException thrown by executor.execute,
        // but this stub lets it propagate to whoever calls addListener or release. Guava also
        // rejects a null listener or executor at once, while this stub does not check them.
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!released) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    public boolean set(Object result) {
        if (FutureSupport.atomicHelper.casValue(this, null, result == null ? FutureSupport.NULL : result)) {
            FutureSupport.complete(this);
            return true;
        }
        return false;
    }

    public boolean setException(Throwable throwable) {
        if (FutureSupport.atomicHelper.casValue(this, null, new FutureSupport.Failure(throwable))) {
            FutureSupport.complete(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The mayInterruptIfRunning argument is ignored here, whereas Guava calls interruptTask
        // when it is true.
        if (FutureSupport.atomicHelper.casValue(this, null, FutureSupport.CANCELLED)) {
            FutureSupport.complete(this);
            return true;
        }
        return false;
    }

    /** Wakes waiters and runs the listeners; called once, after value is set. */
    public void release() {
        List<Runnable> pending;
        synchronized (this) {
            released = true;
            notifyAll();
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : pending) {
            listener.run();
        }
    }

    @Override
    public boolean isCancelled() {
        return value == FutureSupport.CANCELLED;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return report(value);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    // This TimeoutException has no message, unlike Guava's, which describes how
                    // long it waited and for which future.
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return report(value);
    }

    private static Object report(Object value) throws ExecutionException {
        if (value == FutureSupport.CANCELLED) {
            throw new CancellationException("Task was cancelled.");
        }
        if (value instanceof FutureSupport.Failure) {
            throw new ExecutionException(((FutureSupport.Failure) value).exception);
        }
        return value == FutureSupport.NULL ? null : value;
    }
}

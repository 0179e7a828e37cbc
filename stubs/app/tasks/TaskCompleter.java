// Stand-in for a Play services TaskCompletionSource as a service uses it: completed once, awaited.
package app.tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TaskCompleter {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object result;

    /** Stores result and releases waiters; false if already completed. */
    public synchronized boolean complete(Object result) {
        if (done.getCount() == 0) {
            return false;
        }
        this.result = result;
        done.countDown();
        return true;
    }

    public boolean isComplete() {
        return done.getCount() == 0;
    }

    /** Waits up to timeout for completion; true if it completed. */
    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return done.await(timeout, unit);
    }
}

// Stand-in for a Play services Task: completes once (result, failure or cancelled) and then runs
// its listeners on the completing thread (or at once when added afterwards).
package q3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class n_2 {
    public final Object a = new Object();
    public boolean c;
    public boolean d;
    public Object e;
    public Exception f;
    private final List<c_2> listeners = new ArrayList<>();

    /** True when the task completed with a result (not failed, not cancelled). */
    public final boolean j() {
        synchronized (a) {
            return c && !d && f == null;
        }
    }

    /** The result; throws when not complete, cancelled or failed. */
    public final Object h() {
        synchronized (a) {
            if (!c) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (d) {
                throw new CancellationException("Task is already canceled.");
            }
            if (f != null) {
                throw new f_2(f);
            }
            return e;
        }
    }

    public final boolean trySetResult(Object result) {
        synchronized (a) {
            if (c) {
                return false;
            }
            c = true;
            e = result;
        }
        fire();
        return true;
    }

    public final boolean trySetException(Exception exception) {
        synchronized (a) {
            if (c) {
                return false;
            }
            c = true;
            f = exception;
        }
        fire();
        return true;
    }

    public final boolean cancel() {
        synchronized (a) {
            if (c) {
                return false;
            }
            c = true;
            d = true;
        }
        fire();
        return true;
    }

    public final n_2 addOnCompleteListener(c_2 listener) {
        boolean done;
        synchronized (a) {
            done = c;
            if (!done) {
                listeners.add(listener);
            }
        }
        if (done) {
            listener.g(this);
        }
        return this;
    }

    private void fire() {
        List<c_2> toRun;
        synchronized (a) {
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (c_2 listener : toRun) {
            listener.g(this);
        }
    }
}

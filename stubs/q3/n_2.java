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

    public final n_2 addOnSuccessListener(e_2 listener) {
        return addOnCompleteListener(task -> {
            if (task.j()) {
                listener.a(task.e);
            }
        });
    }

    public final n_2 addOnFailureListener(d_2 listener) {
        return addOnCompleteListener(task -> {
            if (task.f != null) {
                listener.b(task.f);
            }
        });
    }

    /** A task completed by continuation once this one completes. */
    public final n_2 continueWith(a_2 continuation) {
        h_2 next = new h_2();
        addOnCompleteListener(task -> {
            try {
                next.c(continuation.k(task));
            } catch (Exception ex) {
                next.b(ex);
            } catch (Throwable t) {
                next.b(new RuntimeException(t));
            }
        });
        return next.a;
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

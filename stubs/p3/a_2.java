// Stand-in for Play services' WakeLock: counts acquisitions over one platform wake lock, which is
// held while c > 0; each acquisition is force-released after its timeout (MultiTask kind 7).
package p3;

import android.content.Context;
import android.os.PowerManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.alerts.MultiTask;

public class a_2 {
    private static final ScheduledExecutorService TIMEOUTS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WakeLock timeouts");
        thread.setDaemon(true);
        return thread;
    });

    public final Object a = new Object();
    /** Acquisitions not yet released. */
    public int c;
    /** The tag. */
    public final String j;
    private final PowerManager.WakeLock lock;

    public a_2(Context context, String tag) {
        this.j = tag;
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.lock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        this.lock.setReferenceCounted(false);
    }

    public void acquire(long timeoutMs) {
        synchronized (a) {
            if (c++ == 0) {
                lock.acquire();
            }
        }
        TIMEOUTS.schedule(new MultiTask(7, this), timeoutMs, TimeUnit.MILLISECONDS);
    }

    public boolean b() {
        synchronized (a) {
            return c > 0;
        }
    }

    /** Releases one acquisition. */
    public void d() {
        synchronized (a) {
            if (c > 0) {
                e();
            }
        }
    }

    /** Drops one count and lets the platform lock go when none is left. */
    public void e() {
        synchronized (a) {
            c--;
            if (c <= 0) {
                c = 0;
                if (lock.isHeld()) {
                    lock.release();
                }
            }
        }
    }
}

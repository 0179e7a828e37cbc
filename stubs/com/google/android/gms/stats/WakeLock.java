// Stand-in for Play services' WakeLock: counts acquisitions over one platform wake lock, which is
// held while acquireCount > 0; each acquisition is force-released after its timeout (MultiTask
// kind 7).
package com.google.android.gms.stats;

import android.content.Context;
import android.os.PowerManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.alerts.MultiTask;

public class WakeLock {
    private static final ScheduledExecutorService TIMEOUTS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WakeLock timeouts");
        thread.setDaemon(true);
        return thread;
    });

    /** The monitor guarding the count. */
    public final Object lock = new Object();
    /** Acquisitions not yet released. */
    public int acquireCount;
    public final String tag;
    private final PowerManager.WakeLock platformLock;

    public WakeLock(Context context, String tag) {
        this.tag = tag;
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.platformLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        this.platformLock.setReferenceCounted(false);
    }

    public void acquire(long timeoutMs) {
        synchronized (lock) {
            if (acquireCount++ == 0) {
                platformLock.acquire();
            }
        }
        TIMEOUTS.schedule(new MultiTask(7, this), timeoutMs, TimeUnit.MILLISECONDS);
    }

    public boolean isHeld() {
        synchronized (lock) {
            return acquireCount > 0;
        }
    }

    /** Releases one acquisition. */
    public void release() {
        synchronized (lock) {
            if (acquireCount > 0) {
                decrementCount();
            }
        }
    }

    /** Drops one count and lets the platform lock go when none is left. */
    public void decrementCount() {
        synchronized (lock) {
            acquireCount--;
            if (acquireCount <= 0) {
                acquireCount = 0;
                if (platformLock.isHeld()) {
                    platformLock.release();
                }
            }
        }
    }
}

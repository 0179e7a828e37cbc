// Stand-in for Firebase Messaging's WakeLockHolder: keeps the device awake while a wakeful intent is
// handled; completeWakefulIntent(intent) releases the hold that intent took.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

public class WakeLockHolder {
    private static final String EXTRA_WAKEFUL = "com.google.firebase.iid.WakeLockHolder.wakefulintent";
    private static final Object LOCK = new Object();
    private static com.google.android.gms.stats.WakeLock wakeLock;

    /** Marks intent wakeful and holds the wake lock (60 s at most) until completeWakefulIntent(intent). */
    public static void acquireForIntent(Context context, Intent intent) {
        synchronized (LOCK) {
            if (wakeLock == null) {
                wakeLock = new com.google.android.gms.stats.WakeLock(context, "wake:com.google.firebase.iid.WakeLockHolder");
            }
            intent.putExtra(EXTRA_WAKEFUL, true);
            wakeLock.acquire(60000L);
        }
    }

    public static void completeWakefulIntent(Intent intent) {
        synchronized (LOCK) {
            if (wakeLock != null && intent.getBooleanExtra(EXTRA_WAKEFUL, false)) {
                intent.putExtra(EXTRA_WAKEFUL, false);
                wakeLock.release();
            }
        }
    }
}

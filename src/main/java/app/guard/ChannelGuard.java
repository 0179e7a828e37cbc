package app.guard;

import android.os.Build;

/** Guards the use of notification channels, which exist from API 26. */
public final class ChannelGuard {
    private ChannelGuard() {}

    public static void ensure() {
        if (Build.VERSION.SDK_INT < 26) {
            throw new IllegalStateException("Notification channels need API 26, running on " + Build.VERSION.SDK_INT);
        }
    }
}

/*
 * Refreshes the overlay's countdown, then reposts itself on OverlayManager.mainHandler at the
 * start of the next wall-clock second. The loop stops once overlayLayout is null or either context
 * lookup returns null.
 */
package app.alerts;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public final class ClockTickRunner implements Runnable {
    @Override
    public final void run() {
        View overlayLayout = OverlayManager.overlayLayout;
        if (overlayLayout != null) {
            Context context = overlayLayout.getContext();
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    OverlayManager.updateTimer(applicationContext);
                    final Handler mainHandler = OverlayManager.mainHandler;
                    long nextTick = 1000;
                    // At a time ending in 1234567 ms, elapsedMs is 567 and the next run comes
                    // after 433 ms.
                    long elapsedMs = System.currentTimeMillis() % nextTick;
                    nextTick -= elapsedMs;
                    mainHandler.postDelayed(this, nextTick);
                }
            }
        }
    }
}

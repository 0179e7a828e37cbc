/*
 * Wraps two Activity calls so the incoming-order screen shows above the lock screen and turns the
 * screen on.
 */
package app.alerts;

import com.garrinor.merchant.IncomingOrderActivity;

public abstract class LockScreenHelpers {
    public static void showOverLockscreen(IncomingOrderActivity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(IncomingOrderActivity activity) {
        activity.setTurnScreenOn(true);
    }
}

package app.device;

import app.alerts.AlertManager;
import app.task.ActivityTask;

import com.garrinor.merchant.IncomingOrderActivity;

import java.lang.ref.Reference;

import kotlin.ranges.IntRange;

public final class DeviceHelpers {
    private DeviceHelpers() {}

    /**
     * Called after each alert change. A shown incoming-order screen closes on the main thread when
     * no alert is left (ActivityTask kind 1), else reloads its alert (kind 2), which closes it when
     * its own alert is gone. A silenced alert keeps the screen, so that Open on a locked device can
     * still wait for the keyguard.
     */
    public static void wake() {
        Reference<IncomingOrderActivity> reference = IncomingOrderActivity.instance;
        IncomingOrderActivity activity = reference != null ? reference.get() : null;
        if (activity == null) {
            return;
        }
        boolean none = AlertManager.ALERT_STORE.loadAlerts(activity.getApplicationContext()).isEmpty();
        IncomingOrderActivity.mainHandler.post(new ActivityTask(none ? 1 : 2));
    }

    /** The ints from start up to, not including, end. */
    public static IntRange range(int start, int end) {
        return new IntRange(start, end - 1);
    }
}

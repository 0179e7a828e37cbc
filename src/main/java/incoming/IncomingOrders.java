package incoming;

import app.device.DeviceHelpers;

/** State of the full-screen incoming-order screen. */
public final class IncomingOrders {
    private IncomingOrders() {}

    /**
     * After an alert was dismissed: the screen reloads its order from the stored alerts, closing
     * when that alert is gone.
     */
    public static void resetState() {
        DeviceHelpers.wake();
    }
}

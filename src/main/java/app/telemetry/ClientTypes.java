/*
 * Declares two client telemetry features, both with value 1, and an array of both in that order.
 */
package app.telemetry;

import app.feature.ClientFeature;

public abstract class ClientTypes {
    public static final ClientFeature telemetryType = new ClientFeature(1L, "CLIENT_TELEMETRY");
    public static final ClientFeature notificationTelemetryType = new ClientFeature(1L, "CLIENT_NOTIFICATION_TELEMETRY");
    public static final ClientFeature[] allTypes = {telemetryType, notificationTelemetryType};
}

// Stand-in for small library helpers gathered under one generated name: OkHttp's task-runner log
// lines and durations, and the Geolocator plugin's location-to-map conversion.
package util;

import android.location.Location;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class FileDescriptorCloser {
    private FileDescriptorCloser() {
    }

    /** Logs "queue message: task" at FINE on the task runner's logger. */
    public static void log(o9.a_2 task, o9.c_2 queue, String message) {
        o9.d_2.i.fine(queue.b + " " + String.format(Locale.ROOT, "%-22s", message) + ": " + task.b);
    }

    /** A duration in nanoseconds as a right-aligned count of s, ms or µs. */
    public static String formatDuration(long nanos) {
        String text;
        if (Math.abs(nanos) >= 999_500_000L) {
            text = ((nanos + 500_000_000L) / 1_000_000_000L) + " s ";
        } else if (Math.abs(nanos) >= 999_500L) {
            text = ((nanos + 500_000L) / 1_000_000L) + " ms";
        } else {
            text = ((nanos + 500L) / 1_000L) + " µs";
        }
        return String.format(Locale.ROOT, "%6s", text);
    }

    /** The location's fields as the map the Dart side reads; null for no location. */
    public static Map<String, Object> toMap(Location location) {
        if (location == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", location.getLatitude());
        map.put("longitude", location.getLongitude());
        map.put("timestamp", location.getTime());
        map.put("is_mocked", Build.VERSION.SDK_INT >= 31 ? location.isMock() : location.isFromMockProvider());
        map.put("altitude", location.hasAltitude() ? location.getAltitude() : 0.0);
        map.put("altitude_accuracy", Build.VERSION.SDK_INT >= 26 && location.hasVerticalAccuracy()
                ? (double) location.getVerticalAccuracyMeters() : 0.0);
        map.put("accuracy", location.hasAccuracy() ? (double) location.getAccuracy() : 0.0);
        map.put("heading", location.hasBearing() ? (double) location.getBearing() : 0.0);
        map.put("heading_accuracy", Build.VERSION.SDK_INT >= 26 && location.hasBearingAccuracy()
                ? (double) location.getBearingAccuracyDegrees() : 0.0);
        map.put("speed", location.hasSpeed() ? (double) location.getSpeed() : 0.0);
        map.put("speed_accuracy", Build.VERSION.SDK_INT >= 26 && location.hasSpeedAccuracy()
                ? (double) location.getSpeedAccuracyMetersPerSecond() : 0.0);
        return map;
    }
}

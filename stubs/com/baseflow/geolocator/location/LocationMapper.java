// Stand-in for the Geolocator plugin's LocationMapper: a location as the map the Dart side reads.
package com.baseflow.geolocator.location;

import android.location.Location;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class LocationMapper {
    private LocationMapper() {
    }

    /** The location's fields as the map the Dart side reads; null for no location. */
    public static Map<String, Object> toHashMap(Location location) {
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

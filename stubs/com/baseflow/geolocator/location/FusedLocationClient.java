// Stand-in for the Geolocator plugin's FusedLocationClient: requestPositionUpdates(interval) starts
// updates (here through the platform LocationManager) and hands each location (or the error) to its
// callbacks.
package com.baseflow.geolocator.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.baseflow.geolocator.errors.ErrorCallback;
import com.baseflow.geolocator.errors.ErrorCodes;

public class FusedLocationClient {
    private final LocationManager manager;
    private final PositionChangedCallback positionCallback;
    private final ErrorCallback errorCallback;
    private final LocationListener listener;
    /** Update interval in milliseconds. */
    public long intervalMs;

    public FusedLocationClient(Context context, long intervalMs, PositionChangedCallback positionCallback,
            ErrorCallback errorCallback) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.intervalMs = intervalMs;
        this.positionCallback = positionCallback;
        this.errorCallback = errorCallback;
        this.listener = positionCallback::onPositionChanged;
    }

    /** Requests updates every intervalMs from the first enabled provider (GPS before network). */
    public void requestPositionUpdates(long intervalMs) {
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            errorCallback.onError(ErrorCodes.locationServicesDisabled);
            return;
        }
        try {
            manager.requestLocationUpdates(provider, intervalMs, 0f, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            errorCallback.onError(ErrorCodes.permissionDenied);
        }
    }
}

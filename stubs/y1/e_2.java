// Stand-in for the Geolocator plugin's location client: h(interval) starts updates through the
// platform LocationManager and hands each location (or the error) to its callbacks.
package y1;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class e_2 {
    private final LocationManager manager;
    private final q_2 positionCallback;
    private final x1.a_2 errorCallback;
    private final LocationListener listener;
    /** Update interval in milliseconds. */
    public long f;

    public e_2(Context context, long intervalMs, q_2 positionCallback, x1.a_2 errorCallback) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.f = intervalMs;
        this.positionCallback = positionCallback;
        this.errorCallback = errorCallback;
        this.listener = positionCallback::a;
    }

    /** Requests updates every intervalMs from the first enabled provider (GPS before network). */
    public void h(long intervalMs) {
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            errorCallback.b(x1.c_2.locationServicesDisabled);
            return;
        }
        try {
            manager.requestLocationUpdates(provider, intervalMs, 0f, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            errorCallback.b(x1.c_2.permissionDenied);
        }
    }
}

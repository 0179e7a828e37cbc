// Stand-in for MapLibre's ConnectivityReceiver (not served): one per app; a() activates and b()
// deactivates it, counted.
package org.maplibre.android.net;

import android.content.Context;

public class ConnectivityReceiver {
    private static ConnectivityReceiver instance;

    private int activations;

    public static synchronized ConnectivityReceiver instance(Context context) {
        if (instance == null) {
            instance = new ConnectivityReceiver();
        }
        return instance;
    }

    public synchronized void activate() {
        activations++;
    }

    public synchronized void deactivate() {
        if (activations > 0) {
            activations--;
        }
    }

    public synchronized boolean isActive() {
        return activations > 0;
    }
}

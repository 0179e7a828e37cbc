// Stand-in for MapLibre's FileSource (MapLibre's Android SDK is not served): one per app, active
// while any offline operation holds it.
package org.maplibre.android.storage;

import android.content.Context;

public class FileSource {
    private static FileSource instance;

    private int activations;

    public static synchronized FileSource getInstance(Context context) {
        if (instance == null) {
            instance = new FileSource();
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

}

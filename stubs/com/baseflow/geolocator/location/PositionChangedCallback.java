// Stand-in for the Geolocator plugin's PositionChangedCallback.
package com.baseflow.geolocator.location;

import android.location.Location;

public interface PositionChangedCallback {
    void onPositionChanged(Location location);
}

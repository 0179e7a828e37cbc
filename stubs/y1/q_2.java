// Stand-in for the Geolocator plugin's PositionChangedCallback.
package y1;

import android.location.Location;

public interface q_2 {
    void a(Location location);
}

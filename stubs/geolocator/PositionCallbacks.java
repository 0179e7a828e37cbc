// Stand-in for the Geolocator plugin's pair of callbacks for one position request: hands a location
// or an error on to them.
package geolocator;

import android.location.Location;

import com.baseflow.geolocator.errors.ErrorCallback;
import com.baseflow.geolocator.errors.ErrorCodes;
import com.baseflow.geolocator.location.PositionChangedCallback;

public class PositionCallbacks {
    public final PositionChangedCallback positionCallback;
    public final ErrorCallback errorCallback;

    public PositionCallbacks(PositionChangedCallback positionCallback, ErrorCallback errorCallback) {
        this.positionCallback = positionCallback;
        this.errorCallback = errorCallback;
    }

    public void onPositionChanged(Location location) {
        positionCallback.onPositionChanged(location);
    }

    public void onError(ErrorCodes error) {
        errorCallback.onError(error);
    }
}

// Stand-in for the Geolocator plugin's position request: hands a location or an error to its callbacks.
package b2;

import android.location.Location;

public class g_2 {
    public final y1.q_2 positionCallback;
    public final x1.a_2 errorCallback;

    public g_2(y1.q_2 positionCallback, x1.a_2 errorCallback) {
        this.positionCallback = positionCallback;
        this.errorCallback = errorCallback;
    }

    public void a(Location location) {
        positionCallback.a(location);
    }

    public void b(x1.c_2 error) {
        errorCallback.b(error);
    }
}

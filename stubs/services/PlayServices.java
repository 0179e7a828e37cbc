// Stand-in for Play services' GoogleApiAvailabilityLight: the availability check, handed on to the
// platform.PlayServicesAvailability stand-in (0 is ConnectionResult.SUCCESS).
package services;

import android.content.Context;

import platform.PlayServicesAvailability;

public final class PlayServices {
    public static final PlayServices INSTANCE = new PlayServices();
    public static final int MINIMUM_VERSION = PlayServicesAvailability.requiredVersion;

    private PlayServices() {
    }

    public int checkAvailability(Context context, int minVersion) {
        return PlayServicesAvailability.instance.check(context, minVersion);
    }
}

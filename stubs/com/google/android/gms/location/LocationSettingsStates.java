// Stand-in for Play services' LocationSettingsStates: whether GPS and network location are usable.
package com.google.android.gms.location;

public class LocationSettingsStates {
    public final boolean gpsUsable;
    public final boolean networkLocationUsable;

    public LocationSettingsStates(boolean gpsUsable, boolean networkUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkUsable;
    }
}

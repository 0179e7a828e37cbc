// Stand-in for Play services' LocationSettingsResult: the settings states (null when unknown).
package com.google.android.gms.location;

public class LocationSettingsResult {
    public final LocationSettingsStates locationSettingsStates;

    public LocationSettingsResult(LocationSettingsStates states) {
        this.locationSettingsStates = states;
    }
}

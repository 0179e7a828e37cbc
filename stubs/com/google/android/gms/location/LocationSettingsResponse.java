// Stand-in for Play services' LocationSettingsResponse: result is the LocationSettingsResult it wraps.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    public final LocationSettingsResult result;

    public LocationSettingsResponse(LocationSettingsResult result) {
        this.result = result;
    }
}

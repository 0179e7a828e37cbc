// Stand-in for the Geolocator plugin's ErrorCodes: toString() is the code, toDescription() the
// description.
package com.baseflow.geolocator.errors;

public enum ErrorCodes {
    errorWhileAcquiringPosition("An unexpected error occurred while trying to acquire the device's position."),
    locationServicesDisabled("Location services are disabled. To receive location updates the location services should be enabled."),
    permissionDenied("User denied permissions to access the device's location.");

    private final String description;

    ErrorCodes(String description) {
        this.description = description;
    }

    public String toDescription() {
        return description;
    }
}

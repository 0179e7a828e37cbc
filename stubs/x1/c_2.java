// Stand-in for the Geolocator plugin's ErrorCodes: toString() is the code, a() the description.
package x1;

public enum c_2 {
    errorWhileAcquiringPosition("An unexpected error occurred while trying to acquire the device's position."),
    locationServicesDisabled("Location services are disabled. To receive location updates the location services should be enabled."),
    permissionDenied("User denied permissions to access the device's location.");

    private final String description;

    c_2(String description) {
        this.description = description;
    }

    public String a() {
        return description;
    }
}

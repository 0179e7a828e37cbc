// Stand-in for the Geolocator plugin's ErrorCallback.
package com.baseflow.geolocator.errors;

public interface ErrorCallback {
    void onError(ErrorCodes errorCode);
}

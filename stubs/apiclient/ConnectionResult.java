// Stand-in for Play services' ConnectionResult as a value (com.google.android.gms.common's
// ConnectionResult stand-in holds only availability codes): a status code, an optional resolution
// and a message.
package apiclient;

import android.app.PendingIntent;

public class ConnectionResult {
    /** The client must sign in first. */
    public static final int SIGN_IN_REQUIRED = 4;

    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int statusCode, PendingIntent resolution, String message) {
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + ", message=" + message + "}";
    }
}

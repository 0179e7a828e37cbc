// Stand-in for Play services' ConnectionResult: a status code, an optional resolution and a message.
package v2;

import android.app.PendingIntent;

public class a_2 {
    public final int a;
    public final PendingIntent b;
    public final String c;

    public a_2(int statusCode, PendingIntent resolution, String message) {
        this.a = statusCode;
        this.b = resolution;
        this.c = message;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + a + ", message=" + c + "}";
    }
}

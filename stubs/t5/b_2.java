// Stand-in for a library helper class of failure reports (the obfuscated check/error calls):
// each reports its message and returns, so the caller goes on to its fallback.
package t5;

import android.util.Log;

public final class b_2 {
    private b_2() {}

    /** Reports a failed state check. */
    public static void p(String message) {
        Log.e("Check", message);
    }

    /** Reports a failed service request (its error code) for the caller to fall back on. */
    public static void q(String errorCode) {
        Log.w("FirebaseMessaging", errorCode);
    }

    /** Reports an argument of the wrong kind (such as a key of another type URL). */
    public static void l(String message) {
        Log.e("Check", message);
    }
}

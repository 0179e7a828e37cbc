// Stand-in for the libraries' failure helpers (a failed check, a failed service request, a wrong
// argument): each reports its message and returns, so the caller goes on to its fallback.
package checks;

import android.util.Log;

public final class FailureReports {
    private FailureReports() {}

    /** Reports a failed state check. */
    public static void checkFailed(String message) {
        Log.e("Check", message);
    }

    /** Reports a failed service request (its error code) for the caller to fall back on. */
    public static void requestFailed(String errorCode) {
        Log.w("FirebaseMessaging", errorCode);
    }

    /** Reports an argument of the wrong kind (such as a key of another type URL). */
    public static void illegalArgument(String message) {
        Log.e("Check", message);
    }
}

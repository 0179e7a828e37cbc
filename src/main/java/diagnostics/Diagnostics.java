package diagnostics;

import android.util.Log;

// Reports unexpected but recoverable conditions to the log.
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void report(String message) {
        Log.w("Diagnostics", message);
    }
}

// Stand-in for MapLibre's Logger: static logging through android.util.Log.
package org.maplibre.android.log;

import android.util.Log;

/**
 * Logs straight through android.util.Log, with no verbosity level or logger definition to filter
 * or redirect calls.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}

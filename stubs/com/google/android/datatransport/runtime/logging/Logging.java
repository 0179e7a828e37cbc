// Stand-in for Firebase datatransport's Logging helper: tags prefixed "TRuntime." and logged through android.util.Log.
package com.google.android.datatransport.runtime.logging;

import android.util.Log;

public class Logging {
    /** The log tag for name, cut to Log's 23-character limit. */
    public static String getTag(String name) {
        String tag = "TRuntime.".concat(name);
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    /** Debug log of format filled with arg. */
    public static void d(String name, String format, Object arg) {
        String tag = getTag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    /** Error log with its cause. */
    public static void e(String name, String message, Throwable e) {
        String tag = getTag(name);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, e);
        }
    }
}

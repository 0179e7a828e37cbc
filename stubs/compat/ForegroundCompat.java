// Stand-in for AndroidX AppOpsManagerCompat's API 29 helper: the context's op package name.
package compat;

import android.content.Context;

public final class ForegroundCompat {
    private ForegroundCompat() {
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }
}

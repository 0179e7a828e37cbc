// Stand-in for Play services' Wrappers.packageManager(context): holds the application context.
package wrappers;

import android.content.Context;

public class ContextHolder {
    private static ContextHolder cached;

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    /** One holder per application context. */
    public static synchronized ContextHolder wrap(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (cached == null || cached.context != app) {
            cached = new ContextHolder(app);
        }
        return cached;
    }
}

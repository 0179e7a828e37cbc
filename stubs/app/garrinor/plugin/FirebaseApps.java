// Stand-in for Firebase's FirebaseApp registry: the initialised apps by name, "[DEFAULT]" being the
// default one. An app is initialised from its application id (the google_app_id string resource).
package app.garrinor.plugin;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseApps {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApps> APPS = new LinkedHashMap<>();

    public final String name;
    public final String applicationId;
    private final Context context;

    private FirebaseApps(Context context, String name, String applicationId) {
        this.context = context;
        this.name = name;
        this.applicationId = applicationId;
    }

    /** Every initialised app, in the order they were initialised. */
    public static List<FirebaseApps> all() {
        synchronized (APPS) {
            return new ArrayList<>(APPS.values());
        }
    }

    public static FirebaseApps getDefault() {
        synchronized (APPS) {
            FirebaseApps app = APPS.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return app;
        }
    }

    /**
     * Initialises the default app from the google_app_id string resource; null when the app has
     * no such resource. An already initialised default app is returned as it is.
     */
    public static FirebaseApps initializeApp(Context context) {
        synchronized (APPS) {
            FirebaseApps existing = APPS.get(DEFAULT_APP_NAME);
            if (existing != null) {
                return existing;
            }
        }
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        String applicationId = context.getString(id);
        if (applicationId.trim().isEmpty()) {
            return null;
        }
        return initializeApp(context, applicationId, DEFAULT_APP_NAME);
    }

    public static FirebaseApps initializeApp(Context context, String applicationId, String name) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (APPS) {
            if (APPS.containsKey(name)) {
                throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
            }
            FirebaseApps app = new FirebaseApps(appContext, name, applicationId);
            APPS.put(name, app);
            return app;
        }
    }

    public Context getApplicationContext() {
        return context;
    }

    /** Removes the app from the registry. */
    public void delete() {
        synchronized (APPS) {
            APPS.remove(name);
        }
    }

    @Override
    public String toString() {
        return "FirebaseApp{name=" + name + ", applicationId=" + applicationId + "}";
    }
}

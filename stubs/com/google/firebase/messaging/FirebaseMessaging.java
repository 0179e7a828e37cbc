// Stand-in for Firebase Messaging's FirebaseMessaging: one instance per Firebase app, a task
// executor (g), the manifest switch that disables the token API (d.n()), and the blocking token
// fetch a(). Without the FCM servers, the token is made on this device once and kept in the app's
// preferences until deleted.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import app.garrinor.plugin.FirebaseApps;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    private static final Map<String, FirebaseMessaging> INSTANCES = new HashMap<>();
    private static final String PREFS = "com.google.firebase.messaging";

    public final FirebaseApps app;
    public final Metadata metadata;
    public final ExecutorService initExecutor;

    private FirebaseMessaging(FirebaseApps app) {
        this.app = app;
        this.metadata = new Metadata(app.getApplicationContext());
        this.initExecutor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Firebase-Messaging-Task");
            thread.setDaemon(true);
            return thread;
        });
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApps app) {
        FirebaseMessaging messaging = INSTANCES.get(app.name);
        if (messaging == null || messaging.app != app) {
            messaging = new FirebaseMessaging(app);
            INSTANCES.put(app.name, messaging);
        }
        return messaging;
    }

    public static FirebaseMessaging getInstance() {
        return getInstance(FirebaseApps.getDefault());
    }

    /** The registration token, made and stored on first use (blocking; call it off the main thread). */
    public String blockingGetToken() {
        SharedPreferences prefs = prefs();
        String key = tokenKey();
        synchronized (FirebaseMessaging.class) {
            String token = prefs.getString(key, null);
            if (token == null) {
                byte[] random = new byte[96];
                new SecureRandom().nextBytes(random);
                token = Base64.encodeToString(random, 0, 16, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)
                        + ":APA91b" + Base64.encodeToString(random, 16, 80,
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                prefs.edit().putString(key, token).commit();
            }
            return token;
        }
    }

    private SharedPreferences prefs() {
        return app.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String tokenKey() {
        return "token|" + app.name + "|" + app.applicationId;
    }

    /** The app's manifest meta-data as Firebase Messaging reads it. */
    public static final class Metadata {
        private final Context context;

        Metadata(Context context) {
            this.context = context;
        }

        /**
         * True when the manifest sets firebase_messaging_installation_id_enabled to true, the
         * legacy setup under which the token API is disabled.
         */
        public boolean isInstallationIdEnabled() {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                return metaData != null && metaData.getBoolean("firebase_messaging_installation_id_enabled", false);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}

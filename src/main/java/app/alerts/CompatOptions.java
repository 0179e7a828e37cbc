/*
 * Thin wrappers around newer ActivityOptions, BroadcastOptions and Context calls, each passing
 * fixed arguments.
 */
package app.alerts;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class CompatOptions {
    public static ActivityOptions withBackgroundStartMode(ActivityOptions options) {
        // Mode 1 is ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED.
        ActivityOptions configured = options.setPendingIntentBackgroundActivityStartMode(1);
        return configured;
    }

    public static BroadcastOptions withShareIdentity(BroadcastOptions options) {
        BroadcastOptions withIdentity = options.setShareIdentityEnabled(true);
        return withIdentity;
    }

    public static void sendBroadcastCompat(Context context, Intent intent, Bundle options) {
        // A null receiver permission means receivers need no permission to get the broadcast.
        context.sendBroadcast(intent, null, options);
    }
}

/*
 * Handles Flutter method calls by the kind chosen at construction. Kind 0 reads and writes
 * launch-intro settings in the "launch_intro" shared preferences, which LaunchIntro and
 * LaunchIntroPlugin read later, and may start a background download of intro media. Every other
 * kind hands the call to PluginSupport, first with the context and then without an activity, and
 * turns any exception into a Flutter error.
 */
package app.compat.params;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.util.Map;

import app.garrinor.plugin.PluginSupport;
import app.task.DispatchTask;

/**
 * kind 0 serves the launch_intro channel methods. Any other kind forwards calls to PluginSupport.
 */
public final class DeviceBridge implements MethodChannel.MethodCallHandler {
    public final Context context;
    /**
     * Picks the branch in onMethodCall and is fixed for the life of the handler.
     */
    public final int kind;

    public DeviceBridge(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (kind) {
            case 0:
                final String method = call.method;
                final Context context = this.context;
                if ("isEnabled".equals(method)) {
                    // With user_toggle true this returns the stored enabled flag (default true);
                    // with user_toggle false it returns true whatever the user last set. Both
                    // reads use the same preferences file.
                    result.success(LaunchIntroPlugin.preferences(context).getBoolean("user_toggle", true)
                            ? context.getSharedPreferences(
                                    "launch_intro", Context.MODE_PRIVATE).getBoolean("enabled", true)
                            : true);
                } else if ("setEnabled".equals(method)) {
                    // A missing or null enabled argument is stored as true, so only an explicit
                    // false turns the intro off.
                    final Boolean enabled = (Boolean) call.argument("enabled");
                    LaunchIntroPlugin.preferences(context).edit()
                            .putBoolean("enabled", enabled == null || enabled)
                            .apply();
                    result.success(null);
                } else if ("canToggle".equals(method)) {
                    // false when configure turned the user toggle off.
                    final boolean canToggle = LaunchIntroPlugin.preferences(context).getBoolean("user_toggle", true);
                    result.success(canToggle);
                } else if ("configure".equals(method)) {
                    // Missing or mistyped values fall back to the defaults.
                    final Object raw = call.arguments;
                    // Arguments that are not a map change nothing, yet the call still reports
                    // success.
                    if (raw instanceof Map) {
                        final Map<?, ?> args = (Map<?, ?>) raw;
                        final Object rawMode = args.get("mode");
                        final String mode = rawMode instanceof String ? (String) rawMode : "default";
                        final Object rawUrl = args.get("url");
                        final String newUrl = rawUrl instanceof String ? (String) rawUrl : "";
                        SharedPreferences.Editor prefs = LaunchIntroPlugin.preferences(context).edit()
                                .putString("mode", mode)
                                .putString("media_url", newUrl);
                        final Object rawSkippable = args.get("skippable");
                        // Only a real Boolean false disables skipping; a missing or non-Boolean
                        // value stores true.
                        prefs = prefs.putBoolean("skippable", !(rawSkippable instanceof Boolean) || (Boolean) rawSkippable);
                        final Object rawMax = args.get("maxMs");
                        // Any Number is accepted and truncated, so 2500.9 is stored as 2500;
                        // LaunchIntro later clamps this value to 2000–15000.
                        prefs = prefs.putLong("max_ms", rawMax instanceof Number ? ((Number) rawMax).longValue() : 6000L);
                        final Object rawImage = args.get("imageMs");
                        prefs = prefs.putLong("image_ms", rawImage instanceof Number ? ((Number) rawImage).longValue() : 3000L);
                        final Object rawToggle = args.get("userToggle");
                        prefs = prefs.putBoolean("user_toggle", !(rawToggle instanceof Boolean) || (Boolean) rawToggle);
                        prefs.apply();
                        // Download the media in the background when the https URL
                        // differs from the stored one or the stored file is unusable.
                        if ("video".equals(mode) || "image".equals(mode)) {
                            // The URL of the last downloaded file, compared with the newly
                            // configured one below.
                            final String validated = LaunchIntroPlugin.preferences(context)
                                    .getString("media_file_url", "");
                            // media_url was just written with apply, which updates the in-memory
                            // values at once, so readMediaFile already compares against the new
                            // URL and returns null when the stored file came from another one.
                            final File current = LaunchIntroPlugin.readMediaFile(context);
                            // The download is skipped for an empty or non-https URL, and when the
                            // same URL already has a usable file; for example, re-sending an
                            // unchanged URL whose file still exists fetches nothing.
                            if (!newUrl.isEmpty()
                                    && newUrl.startsWith("https://")
                                    && (!newUrl.equals(validated) || current == null)) {
                                final Context appContext = context.getApplicationContext();
                                // The download runs on its own named thread with the application
                                // context, so configure answers without waiting for it.
                                new Thread(new DispatchTask(2, appContext, newUrl),
                                        "launch-intro-download").start();
                            }
                        }
                    }
                    result.success(null);
                } else {
                    result.notImplemented();
                }
                return;
            default:
                final Context deviceContext = this.context;
                try {
                    // handleMethodCall is tried first; only when it returns false does the call go
                    // to handleWithoutActivity.
                    if (!PluginSupport.handleMethodCall(deviceContext, (calls.MethodCall) call, (results.MethodResultCallback) result)) {
                        PluginSupport.handleWithoutActivity((calls.MethodCall) call, (results.MethodResultCallback) result);
                    }
                } catch (Exception e) {
                    Log.e("GarrinorDevice",
                        "garrinor/device " + call.method + " failed (headless)", e);
                    final String message = e.getMessage();
                    // The error code is always native_failure; the message is the exception's
                    // message or, when that is null, its simple class name, such as
                    // "NullPointerException".
                    result.error("native_failure",
                        message == null ? e.getClass().getSimpleName() : message, null);
                }
                return;
        }
    }
}

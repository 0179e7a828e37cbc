/*
 * Flutter plugin that registers the launch_intro method channel when attached to an engine and, on
 * the first activity attach in the process, decides whether to show a LaunchIntro over that
 * activity. The intro runs only when the stored mode is not off, the intro counts as enabled, the
 * activity came from a launcher start, and system animations are on. Detaching from the activity,
 * including for a configuration change, disposes any running intro.
 */
package app.compat.params;

import io.flutter.plugin.common.MethodChannel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public final class LaunchIntroPlugin implements FlutterPlugin, ActivityAware {
  /**
   * Static, so it is shared by all plugin instances in the process; nothing in this class sets it
   * back to false, so at most one intro attempt is made per process.
   */
  public static volatile boolean attached;
  public LaunchIntro launchIntro;
  public MethodChannel channel;

  // Returns the downloaded media file only when it exists, is non-empty and
  // was fetched from the currently configured media_url; otherwise null.
  public static File readMediaFile(Context context) {
    SharedPreferences prefs = preferences(context);
    final String filePath = prefs.getString("media_file", null);
    if (filePath == null) {
      return null;
    }
    final String origin = prefs.getString("media_file_url", "");
    final String selected = prefs.getString("media_url", "");
    if (!selected.equals(origin)) {
      return null;
    }
    File file = new File(filePath);
    // A zero-length file or a path that is not a regular file counts as missing.
    return file.isFile() && file.length() > 0 ? file : null;
  }

  public static SharedPreferences preferences(Context context) {
    return context.getSharedPreferences("launch_intro", Context.MODE_PRIVATE);
  }

  @Override
  public final void onAttachedToActivity(ActivityPluginBinding binding) {
    if (attached) {
      return;
    }
    attached = true;
    final Activity activity = binding.getActivity();
    // Uses the same enabled rule as isEnabled: when user_toggle is off, the stored enabled flag is
    // ignored and the intro counts as enabled.
    if ("off".equals(preferences(activity).getString("mode", "default"))
        || !(preferences(activity).getBoolean("user_toggle", true)
            ? activity.getSharedPreferences("launch_intro", Context.MODE_PRIVATE).getBoolean("enabled", true)
            : true)) {
      return;
    }

    final Intent intent = activity.getIntent();
    // Any start other than ACTION_MAIN with CATEGORY_LAUNCHER, such as an intent carrying a
    // different action, skips the intro.
    if (intent == null
        || !Intent.ACTION_MAIN.equals(intent.getAction())
        || !intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
      return;
    }

    // Skip the intro when system animations are turned off.
    if (Settings.Global.getFloat(
            activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) <= 0f) {
      return;
    }

    try {
      LaunchIntro intro = new LaunchIntro(activity);
      intro.start();
      // launchIntro is set only after start returns normally; on an exception it stays null and
      // the failure is only logged.
      launchIntro = intro;
    } catch (RuntimeException | IOException e) {
      Log.w("LaunchIntro", "launch intro skipped", e);
    }
  }

  @Override
  public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {}

  @Override
  public final void onAttachedToEngine(FlutterPluginBinding binding) {
    Context context = binding.getApplicationContext();
    this.channel = new MethodChannel(
        binding.getBinaryMessenger(),
        "garrinor/launch_intro");
    // Kind 0 makes the bridge serve the launch-intro settings methods, using the application
    // context.
    channel.setMethodCallHandler(new DeviceBridge(context, 0));
  }

  @Override
  public final void onDetachedFromEngine(FlutterPluginBinding binding) {
    if (channel != null) {
      channel.setMethodCallHandler(null);
    }
    channel = null;
  }

  @Override
  public final void onDetachedFromActivityForConfigChanges() {
    // The intro is disposed rather than carried across the configuration change.
    if (launchIntro != null) { launchIntro.dispose(); }
    this.launchIntro = null;
  }

  @Override
  public final void onDetachedFromActivity() {
    if (launchIntro != null) { launchIntro.dispose(); }
    this.launchIntro = null;
  }
}

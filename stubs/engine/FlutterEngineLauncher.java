// Stand-in for the Flutter engine (a host program that can't run here): it owns the messenger on
// which channels register, keeps the registered plugins, attaches activity-aware ones to an
// activity, and records what the app sends to the native side.
package engine;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;

public class FlutterEngineLauncher {
    public final Context context;
    public final messenger.ByteMessenger messenger = new messenger.ByteMessenger();
    public final NativeBridge nativeBridge = new NativeBridge();
    public final List<Object> plugins = new ArrayList<>();
    private ActivityBinding activityBinding;

    public FlutterEngineLauncher(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Registers plugin and attaches it to the engine (and to the activity when one is attached). */
    public void add(Object plugin) {
        plugins.add(plugin);
        if (plugin instanceof FlutterPlugin) {
            ((FlutterPlugin) plugin).onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, this));
        }
        if (activityBinding != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    public void attachToActivity(Activity activity) {
        activityBinding = new ActivityBinding(activity);
        for (Object plugin : new ArrayList<>(plugins)) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    public void detachFromActivity() {
        if (activityBinding == null) {
            return;
        }
        activityBinding = null;
        for (Object plugin : new ArrayList<>(plugins)) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
    }

    public void destroy() {
        detachFromActivity();
        for (Object plugin : new ArrayList<>(plugins)) {
            if (plugin instanceof FlutterPlugin) {
                ((FlutterPlugin) plugin).onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(context, this));
            }
        }
        plugins.clear();
    }

    /** The engine's native side; keeps the last display metrics it was sent. */
    public static final class NativeBridge {
        public volatile float width;
        public volatile float height;
        public volatile float density;

        public void updateDisplayMetrics(int displayId, float width, float height, float density) {
            this.width = width;
            this.height = height;
            this.density = density;
        }
    }
}

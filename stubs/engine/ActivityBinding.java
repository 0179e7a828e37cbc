// Stand-in for the Flutter engine's own ActivityPluginBinding: the attached activity, and the
// dispatcher that work for it (building intents) runs on before an activity is started.
package engine;

import android.app.Activity;
import android.content.Intent;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public class ActivityBinding implements ActivityPluginBinding {
    public final Activity activity;
    public final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();

    public ActivityBinding(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /** Starts intent from the bound activity. */
    public static void startActivity(ActivityBinding binding, Intent intent) {
        binding.activity.startActivity(intent);
    }
}

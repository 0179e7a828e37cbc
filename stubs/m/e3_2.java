// Stand-in for the Flutter engine's activity binding: h is the attached activity.
package m;

import android.app.Activity;
import android.content.Intent;

public class e3_2 implements io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding {
    public final Object h;
    // Where work for the activity (building intents) runs before it is started
    public Object l = kotlinx.coroutines.Dispatchers.getIO();

    public e3_2(Activity activity) {
        this.h = activity;
    }

    @Override
    public Activity getActivity() {
        return (Activity) h;
    }

    /** Starts intent from the bound activity. */
    public static void a(e3_2 binding, Intent intent) {
        ((Activity) binding.h).startActivity(intent);
    }
}

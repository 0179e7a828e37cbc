/*
 * Disposes the launch intro once the activity it belongs to is destroyed; every other lifecycle
 * event is ignored.
 */
package app.compat.params;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Disposes the intro when its activity goes away. */
public final class IntroLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final LaunchIntro intro;

    public IntroLifecycleCallbacks(LaunchIntro intro) {
        this.intro = intro;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Reference equality ties the disposal to the intro's own activity, so destroying any
        // other activity in the application leaves the intro running.
        if (activity == intro.activity) {
            intro.dispose();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

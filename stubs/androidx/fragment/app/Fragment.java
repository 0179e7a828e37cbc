// Stand-in for AndroidX Fragment: view is its view (null before it is created); getActivity() is
// its host.
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;

public class Fragment {
    public View view;
    public Activity host;

    /** The host activity, null while detached. */
    public Activity getActivity() {
        return host;
    }
}

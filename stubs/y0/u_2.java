// Stand-in for AndroidX Fragment: Q is its view (null before it is created); d() is its host.
package y0;

import android.app.Activity;
import android.view.View;

public class u_2 {
    public View Q;
    public Activity host;

    /** The host activity, null while detached. */
    public Activity d() {
        return host;
    }
}

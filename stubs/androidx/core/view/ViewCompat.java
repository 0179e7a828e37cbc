// Stand-in for AndroidX Core's ViewCompat: version-guarded View calls.
package androidx.core.view;

import android.os.Build;
import android.view.View;

public class ViewCompat {
    /** Marks the view as a heading for accessibility services; a no-op before API 28. */
    public static void setAccessibilityHeading(View view, boolean isHeading) {
        if (Build.VERSION.SDK_INT >= 28) {
            view.setAccessibilityHeading(isHeading);
        }
    }
}

// Stand-in for androidx.window's API 30 window metrics helper: the current window's system bar and
// cutout insets.
package metrics;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

import display.DisplayMetricsSource;
import screen.DisplayFlags;

public final class WindowMetrics {
    public static final WindowMetrics INSTANCE = new WindowMetrics();

    private WindowMetrics() {
    }

    public DisplayMetricsSource compute(Context context) {
        WindowManager manager = context.getSystemService(WindowManager.class);
        WindowInsets insets = manager.getCurrentWindowMetrics().getWindowInsets();
        return new DisplayMetricsSource(insets.getInsetsIgnoringVisibility(DisplayFlags.FLAGS));
    }
}

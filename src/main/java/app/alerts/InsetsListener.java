/*
 * Computes how much of each screen edge is covered by system bars and passes it to
 * IncomingOrderActivity.applySystemInsets, so its layout can pad around them. From API 30 the
 * display cutout is counted too. The insets are returned unchanged, so they are not consumed and
 * child views still receive them.
 */
package app.alerts;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.garrinor.merchant.IncomingOrderActivity;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Rect bars;
        // Before API 30 the per-type insets API is not available, so the older system-window
        // values are used and cutouts are not added separately.
        if (Build.VERSION.SDK_INT < 30) {
            int left = insets.getSystemWindowInsetLeft();
            int top = insets.getSystemWindowInsetTop();
            int right = insets.getSystemWindowInsetRight();
            int bottom = insets.getSystemWindowInsetBottom();
            bars = new Rect(left, top, right, bottom);
        } else {
            int systemBars = WindowInsets.Type.systemBars();
            int displayCutout = WindowInsets.Type.displayCutout();
            // The OR of both type masks asks for a single Insets that covers both the bars and the
            // cutout.
            Insets systemBarsAndDisplayCutout = insets.getInsets(systemBars | displayCutout);
            int left2 = systemBarsAndDisplayCutout.left;
            int top2 = systemBarsAndDisplayCutout.top;
            int right2 = systemBarsAndDisplayCutout.right;
            int bottom2 = systemBarsAndDisplayCutout.bottom;
            bars = new Rect(left2, top2, right2, bottom2);
        }
        this.activity.applySystemInsets(bars);
        // Returning the original insets rather than a consumed copy leaves them for the view's
        // children.
        return insets;
    }

    public final IncomingOrderActivity activity;

    public InsetsListener(IncomingOrderActivity activity) {
        this.activity = activity;
    }
}

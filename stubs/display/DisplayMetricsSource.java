// Stand-in for androidx's WindowInsetsCompat as the window metrics helpers build it: the insets of
// the system bars and display cutout.
package display;

import android.graphics.Insets;

public final class DisplayMetricsSource {
    public final Insets insets;

    public DisplayMetricsSource(Insets insets) {
        this.insets = insets == null ? Insets.NONE : insets;
    }

    @Override
    public String toString() {
        return "DisplayMetricsSource{" + insets + "}";
    }
}

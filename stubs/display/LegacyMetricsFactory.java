// Stand-in for androidx's WindowInsetsCompat builder before API 29: collects insets and builds them.
package display;

import android.graphics.Insets;

public class LegacyMetricsFactory {
    protected Insets insets = Insets.NONE;

    public LegacyMetricsFactory setInsets(Insets insets) {
        this.insets = insets;
        return this;
    }

    public DisplayMetricsSource build() {
        return new DisplayMetricsSource(insets);
    }
}

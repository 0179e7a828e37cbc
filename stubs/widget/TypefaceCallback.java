// Stand-in for AndroidX ResourcesCompat.FontCallback: told when a font has loaded.
package widget;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onFontLoaded(Typeface typeface);
}

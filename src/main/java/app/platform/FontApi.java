package app.platform;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.Build;

/**
 * The API 29 font builders the brand typeface is made with. Each prepare call checks that the
 * classes it is about to use exist on this device.
 */
public final class FontApi {
    /** The variable-weight brand font among the Flutter assets. */
    public static final String VARIABLE_FONT =
        "flutter_assets/packages/design_system/assets/fonts/NotoSansArabic-Variable.ttf";

    private FontApi() {}

    private static void requireApi29(String what) {
        if (Build.VERSION.SDK_INT < 29) {
            throw new UnsupportedOperationException(what + " needs API 29, running on " + Build.VERSION.SDK_INT);
        }
    }

    public static void prepareFont() {
        requireApi29("Font.Builder");
    }

    public static void prepareFontFamily() {
        requireApi29("FontFamily.Builder");
    }

    public static void prepareFallback() {
        requireApi29("Typeface.CustomFallbackBuilder");
    }

    public static void prepareStyle() {
        requireApi29("FontStyle");
    }

    public static Font.Builder fontBuilder(AssetManager assets, String path) {
        return new Font.Builder(assets, path);
    }

    public static Font.Builder variableFontBuilder(AssetManager assets) {
        return new Font.Builder(assets, VARIABLE_FONT);
    }

    public static FontFamily.Builder familyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static Typeface.CustomFallbackBuilder fallbackBuilder(FontFamily family) {
        return new Typeface.CustomFallbackBuilder(family);
    }

    /** Glyphs neither family has come from the system sans-serif font. */
    public static Typeface.CustomFallbackBuilder configureFallback(Typeface.CustomFallbackBuilder builder) {
        return builder.setSystemFallback("sans-serif");
    }

    /** An upright style of weight (1 to 1000). */
    public static FontStyle fontStyle(int weight) {
        return new FontStyle(weight, FontStyle.FONT_SLANT_UPRIGHT);
    }
}

/*
 * Supplies the brand Arabic UI typeface at a requested weight, loading font files from the Flutter
 * design_system package assets. Typefaces are cached per weight in a shared map, and any loading
 * failure yields a default system typeface instead of an exception.
 */
package app.alerts;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;
import android.os.Build;
import android.util.Log;

import app.platform.FontApi;

import java.util.HashMap;

public abstract class TypefaceLoader {

    /**
     * Keyed by Integer weight and holding Typeface values; it is shared across the process and
     * only ever added to here.
     */
    public static final HashMap typefaceCache = new HashMap<>();

    public static final Typeface getTypeface(Context context, int weight) {
        context.getClass();
        HashMap map = typefaceCache;
        Typeface typeface;
        // Lookup and load both happen under the map's lock, so concurrent callers asking for a new
        // weight load it once, and later calls reuse it.
        synchronized (map) {
            Integer numValueOf = weight;
            Object cached = map.get(numValueOf);
            if (cached == null) {
                Context applicationContext = context.getApplicationContext();
                applicationContext.getClass();
                cached = loadTypeface(applicationContext, weight);
                map.put(numValueOf, cached);
            }
            typeface = (Typeface) cached;
        }
        return typeface;
    }

    public static final Typeface loadTypeface(Context context, int weight) {
        Typeface typeface;
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            String fontFile = "NotoSansArabicUI-Regular.ttf";
            if (sdkInt >= 29) {
                FontApi.prepareFont();
                FontApi.prepareFontFamily();
                AssetManager assets = context.getAssets();
                // The weight picks the static file: 700 and above use Bold, 600 to 699 use
                // SemiBold, and anything lower uses Regular; e.g. 650 uses SemiBold.
                if (weight >= 700) {
                    fontFile = "NotoSansArabicUI-Bold.ttf";
                } else if (weight >= 600) {
                    fontFile = "NotoSansArabicUI-SemiBold.ttf";
                }
                FontFamily family = FontApi.familyBuilder(FontApi.fontBuilder(assets, "flutter_assets/packages/design_system/assets/fonts/".concat(fontFile)).build()).build();
                family.getClass();
                FontApi.prepareFont();
                FontApi.prepareFontFamily();
                // Both the variable font's wght axis and its weight are set to the requested
                // number, e.g. "'wght' 500".
                FontFamily variableFamily = FontApi.familyBuilder(FontApi.variableFontBuilder(context.getAssets()).setFontVariationSettings("'wght' " + weight).setWeight(weight).build()).build();
                variableFamily.getClass();
                // The static brand font comes first, the variable-weight font is its custom fallback.
                FontApi.prepareFallback();
                Typeface.CustomFallbackBuilder builder = FontApi.configureFallback(FontApi.fallbackBuilder(family).addCustomFallback(variableFamily));
                FontApi.prepareStyle();
                typeface = builder.setStyle(FontApi.fontStyle(weight)).build();
            } else {
                AssetManager assets2 = context.getAssets();
                if (weight >= 700) {
                    fontFile = "NotoSansArabicUI-Bold.ttf";
                } else if (weight >= 600) {
                    fontFile = "NotoSansArabicUI-SemiBold.ttf";
                }
                // Before API 29 only the static file is used, and the variable font is not loaded.
                typeface = Typeface.createFromAsset(assets2, "flutter_assets/packages/design_system/assets/fonts/".concat(fontFile));
            }
        } catch (Throwable e) {
            Log.w("GarrinorFonts", "brand font unavailable, using the system font", e);
            // The fallback is the default typeface: bold (style 1) from weight 600 up, normal
            // otherwise.
            typeface = Typeface.create(Typeface.DEFAULT, weight >= 600 ? 1 : 0);
        }
        typeface.getClass();
        return typeface;
    }
}

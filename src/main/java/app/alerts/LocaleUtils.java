/*
 * Reads the app language chosen on the Flutter side and builds Contexts whose resources resolve in
 * it, limited to Arabic and English.
 */
package app.alerts;

import android.content.Context;
import android.content.res.Configuration;

import app.device.LoaderCallback;

import java.util.Locale;
import java.util.Set;

public abstract class LocaleUtils {

    public static final Set<String> supportedLocales = LoaderCallback.setOf(new String[]{"ar", "en"});

    // Returns the locale saved by the Flutter side, or "ar" when it is missing, unreadable or unsupported.
    public static final String readSavedLocale(Context context) {
        context.getClass();
        String savedLocale;
        try {
            // A stored value that is not a String makes getString throw, which lands in the catch
            // like any other read failure.
            savedLocale = context.getSharedPreferences("FlutterSharedPreferences", 0).getString("flutter.garrinor.locale", null);
        } catch (Throwable th) {
            savedLocale = null;
        }
        return savedLocale == null || !supportedLocales.contains(savedLocale) ? "ar" : savedLocale;
    }

    public static final Context wrapWithLocale(Context context) {
        context.getClass();
        // Copying the current configuration keeps every other setting and changes only the locale;
        // the given context itself is not modified.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(readSavedLocale(context)));
        Context contextCreateConfigurationContext = context.createConfigurationContext(configuration);
        contextCreateConfigurationContext.getClass();
        return contextCreateConfigurationContext;
    }
}

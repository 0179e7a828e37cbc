// Stand-in for AndroidX AppCompatDelegate: activityDelegates holds weak references to the live
// delegates, requestedAppLocales the requested app locales (null when none), isFrameworkSyncChecked
// whether the app-locales sync has run; Api24Impl and Api33Impl are its framework locale helpers.
package androidx.appcompat.app;

import android.app.LocaleManager;
import android.os.LocaleList;

import androidx.collection.ArraySet;
import androidx.core.os.LocaleListCompat;

import java.lang.ref.WeakReference;

public abstract class AppCompatDelegate {
    public static final ArraySet activityDelegates = new ArraySet();
    public static LocaleListCompat requestedAppLocales;
    public static boolean isFrameworkSyncChecked;

    protected AppCompatDelegate() {
        synchronized (activityDelegates) {
            activityDelegates.add(new WeakReference<AppCompatDelegate>(this));
        }
    }

    /** The API 24 helper: a LocaleList from comma-separated tags. */
    public static final class Api24Impl {
        private Api24Impl() {}

        public static LocaleList localeListForLanguageTags(String tags) {
            return LocaleList.forLanguageTags(tags);
        }
    }

    /** The API 33 helpers: read and set the app's locales on the framework LocaleManager. */
    public static final class Api33Impl {
        private Api33Impl() {}

        public static LocaleList localeManagerGetApplicationLocales(Object localeManager) {
            return ((LocaleManager) localeManager).getApplicationLocales();
        }

        public static void localeManagerSetApplicationLocales(Object localeManager, LocaleList locales) {
            ((LocaleManager) localeManager).setApplicationLocales(locales);
        }
    }
}

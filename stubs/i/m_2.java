// Stand-in for AndroidX AppCompat's API 33 helpers: read and set the app's locales on the
// framework LocaleManager.
package i;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class m_2 {
    private m_2() {}

    public static LocaleList a(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void b(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}

// Stand-in for AndroidX LocaleListCompat's platform wrapper: localeList is the framework LocaleList.
package androidx.core.os;

import android.os.LocaleList;

public class LocaleListPlatformWrapper {
    public final LocaleList localeList;

    public LocaleListPlatformWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }
}

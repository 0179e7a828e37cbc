// Stand-in for AndroidX LocaleListCompat: impl wraps the locales; emptyLocaleList is the empty list.
package androidx.core.os;

import android.os.LocaleList;

public class LocaleListCompat {
    public static final LocaleListCompat emptyLocaleList =
            new LocaleListCompat(new LocaleListPlatformWrapper(LocaleList.getEmptyLocaleList()));

    public final LocaleListPlatformWrapper impl;

    public LocaleListCompat(LocaleListPlatformWrapper impl) {
        this.impl = impl;
    }
}

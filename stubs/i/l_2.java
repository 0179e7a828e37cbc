// Stand-in for AndroidX AppCompat's API 24 helper: a LocaleList from comma-separated tags.
package i;

import android.os.LocaleList;

public final class l_2 {
    private l_2() {}

    public static LocaleList a(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}

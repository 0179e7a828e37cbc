// Stand-in for AndroidX LocaleListCompat's platform wrapper: a holds the framework LocaleList.
package f0;

import android.os.LocaleList;

public class e_2 {
    public final LocaleList a;

    public e_2(LocaleList list) {
        this.a = list;
    }
}

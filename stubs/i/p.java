// Stand-in for AndroidX AppCompatDelegate: n holds weak references to the live delegates, j the
// requested app locales (null when none), m_3 whether the app-locales sync has run.
package i;

import java.lang.ref.WeakReference;

public abstract class p {
    public static final q.f_2 n = new q.f_2();
    public static f0.d_2 j;
    public static boolean m_3;

    protected p() {
        synchronized (n) {
            n.add(new WeakReference<p>(this));
        }
    }
}

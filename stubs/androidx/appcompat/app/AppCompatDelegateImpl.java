// Stand-in for AndroidX AppCompatDelegateImpl: context is the context it serves.
package androidx.appcompat.app;

import android.content.Context;

public class AppCompatDelegateImpl extends AppCompatDelegate {
    public final Context context;

    public AppCompatDelegateImpl(Context context) {
        this.context = context;
    }
}

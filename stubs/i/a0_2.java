// Stand-in for AndroidX AppCompatDelegateImpl: r is the context it serves.
package i;

import android.content.Context;

public class a0_2 extends p {
    public final Context r;

    public a0_2(Context context) {
        this.r = context;
    }
}

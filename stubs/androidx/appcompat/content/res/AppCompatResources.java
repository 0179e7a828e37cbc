// Stand-in for AppCompat's AppCompatResources: a colour state list by resource id, or null when the
// id can't be resolved.
package androidx.appcompat.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class AppCompatResources {
    private AppCompatResources() {
    }

    public static ColorStateList getColorStateList(Context context, int resourceId) {
        try {
            return context.getColorStateList(resourceId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}

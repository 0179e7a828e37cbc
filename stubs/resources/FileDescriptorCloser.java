// Stand-in for an AppCompat resources helper: a colour state list by resource id, or null when the
// id can't be resolved.
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class FileDescriptorCloser {
    private FileDescriptorCloser() {
    }

    public static ColorStateList colorStateList(Context context, int resourceId) {
        try {
            return context.getColorStateList(resourceId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}

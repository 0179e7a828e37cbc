// Stand-in for AndroidX InputContentInfoCompat (API 25 form): wraps the platform InputContentInfo.
package l0;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class g_2 {
    private final InputContentInfo a;

    public g_2(InputContentInfo info) {
        this.a = info;
    }

    public ClipDescription c() {
        return a.getDescription();
    }

    /** The platform object, as handed on to the editor. */
    public Object d() {
        return a;
    }

    public Uri g() {
        return a.getContentUri();
    }

    public void i() {
        a.requestPermission();
    }

    public Uri k() {
        return a.getLinkUri();
    }
}

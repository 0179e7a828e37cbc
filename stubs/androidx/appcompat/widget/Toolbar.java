// Stand-in for AppCompat's Toolbar: h_3 is its menu view (null until the menu is built).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class Toolbar extends FrameLayout {
    public ActionMenuView h_3;

    public Toolbar(Context context) {
        super(context);
    }
}

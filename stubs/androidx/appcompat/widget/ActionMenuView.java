// Stand-in for AppCompat's ActionMenuView: A is its presenter (null until one is set).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public m.l_2 A;

    public ActionMenuView(Context context) {
        super(context);
    }
}

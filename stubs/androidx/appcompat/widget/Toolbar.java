// Stand-in for AppCompat's Toolbar: menuView is null until the menu is built; its overflow-showing
// runnable is MultiTask kind 3.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class Toolbar extends FrameLayout {
    public ActionMenuView menuView;

    public Toolbar(Context context) {
        super(context);
    }
}

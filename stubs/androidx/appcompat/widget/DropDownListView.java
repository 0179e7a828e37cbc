// Stand-in for AppCompat's DropDownListView: resolveHoverRunnable is the pending hover-resolve
// runnable (MultiTask kind 1); drawableStateChanged() is public so the runnable can refresh the
// selector.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

public class DropDownListView extends ListView {
    public Runnable resolveHoverRunnable;

    public DropDownListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}

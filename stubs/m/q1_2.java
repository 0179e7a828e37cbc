// Stand-in for AppCompat's DropDownListView: s is the pending hover-resolve runnable;
// drawableStateChanged() is public so the runnable can refresh the selector.
package m;

import android.content.Context;
import android.widget.ListView;

public class q1_2 extends ListView {
    public Runnable s;

    public q1_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}

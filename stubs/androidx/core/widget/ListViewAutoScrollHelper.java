// Stand-in for AndroidX Core's ListViewAutoScrollHelper: scrolls the list target (the same view as
// list) while animating is set; each step is MultiTask kind 4 on the list's animation frames.
package androidx.core.widget;

import android.widget.ListView;

import androidx.appcompat.widget.DropDownListView;

import app.alerts.MultiTask;

public class ListViewAutoScrollHelper extends AutoScrollHelper {
    public final DropDownListView target;
    public final ListView list;

    public ListViewAutoScrollHelper(DropDownListView target) {
        this.target = target;
        this.list = target;
    }

    /** Starts scrolling at velocity pixels per millisecond (negative scrolls up). */
    public void start(float velocity) {
        scroller.targetVelocityY = velocity;
        boolean running = animating;
        animating = true;
        needsReset = true;
        needsCancel = true;
        if (!running) {
            target.postOnAnimation(new MultiTask(4, this));
        }
    }

    @Override
    public boolean shouldAnimate() {
        return scroller.targetVelocityY != 0f && list.canScrollList(scroller.targetVelocityY > 0 ? 1 : -1);
    }
}

// Stand-in for AndroidX ListViewAutoScrollHelper: scrolls the list x (= j) while v is set; each step
// is MultiTask kind 4 on the list's animation frames.
package m0;

import android.view.animation.AnimationUtils;
import android.widget.ListView;

import app.alerts.MultiTask;

public class c_2 {
    public final a_2 h = new a_2();
    public final m.q1_2 j;
    public final ListView x;
    /** Scrolling. */
    public boolean v;
    /** The scroller must restart on the next frame. */
    public boolean t;
    /** The list's touch gesture must be cancelled on the next frame. */
    public boolean u;

    public c_2(m.q1_2 list) {
        this.j = list;
        this.x = list;
    }

    /** Starts scrolling at velocity pixels per millisecond (negative scrolls up). */
    public void start(float velocity) {
        h.d = velocity;
        boolean running = v;
        v = true;
        t = true;
        u = true;
        if (!running) {
            j.postOnAnimation(new MultiTask(4, this));
        }
    }

    /** Ramps the scroll down to a stop. */
    public void stop() {
        h.stop(AnimationUtils.currentAnimationTimeMillis());
    }

    /** Whether the list can still move in the scroll direction. */
    public boolean e() {
        return h.d != 0f && x.canScrollList(h.d > 0 ? 1 : -1);
    }
}

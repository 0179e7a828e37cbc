/*
 * On the first draw pass, marks the intro as drawn and posts one DispatchTask to the intro's
 * handler; every later draw returns early because drawn is already true.
 */
package app.compat.params;

import android.view.ViewTreeObserver;

import app.task.DispatchTask;

public final class IntroDrawListener implements ViewTreeObserver.OnDrawListener {
    public final LaunchIntro intro;

    public IntroDrawListener(LaunchIntro intro) {
        this.intro = intro;
    }

    @Override
    public final void onDraw() {
        if (intro.drawn) {
            return;
        }
        intro.drawn = true;
        intro.handler.post(new DispatchTask(1, this, this));
    }
}

// Stand-in for AndroidX Fragment's special-effects operation: a view moving to finalState while
// effects (transitions, animations) run; it completes once every effect has completed.
package app.effects;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewOperation {
    /** What the operation acts on; view is the view that changes state. */
    public static class Target {
        public View view;

        public Target(View view) {
            this.view = view;
        }
    }

    public final Target target;
    public final ViewState finalState;
    public final List<Effect> effects = new ArrayList<>();
    public final List<Runnable> completionListeners = new ArrayList<>();
    public boolean isComplete;

    public ViewOperation(Target target, ViewState finalState) {
        this.target = target;
        this.finalState = finalState;
    }

    /** Drops effect; the last one to finish completes the operation. */
    public final void completeEffect(Effect effect) {
        if (effects.remove(effect) && effects.isEmpty()) {
            complete();
        }
    }

    public void complete() {
        if (isComplete) {
            return;
        }
        isComplete = true;
        for (Runnable listener : new ArrayList<>(completionListeners)) {
            listener.run();
        }
    }
}

// Stand-in for AndroidX FragmentManager: execPendingActions(allowStateLoss) runs the pending fragment
// actions.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final List<Runnable> pending = new ArrayList<>();

    /** Runs every pending action (also ones added meanwhile); true when any ran. */
    public boolean execPendingActions(boolean allowStateLoss) {
        boolean ran = false;
        while (true) {
            List<Runnable> batch;
            synchronized (pending) {
                if (pending.isEmpty()) {
                    return ran;
                }
                batch = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable action : batch) {
                action.run();
            }
            ran = true;
        }
    }
}

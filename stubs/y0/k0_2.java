// Stand-in for AndroidX FragmentManager: A(allowStateLoss) runs the pending fragment actions.
package y0;

import java.util.ArrayList;
import java.util.List;

public class k0_2 {
    public final List<Runnable> pending = new ArrayList<>();

    /** Runs every pending action (also ones added meanwhile); true when any ran. */
    public boolean A(boolean allowStateLoss) {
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

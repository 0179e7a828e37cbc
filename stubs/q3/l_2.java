// Stand-in for a Play services Tasks cancel-listener record: calls k on executor when the task is
// cancelled (the run itself is MultiTask kind 8, which reads k under lock j).
package q3;

import java.util.concurrent.Executor;

import app.alerts.MultiTask;

public class l_2 implements c_2 {
    public final Object j = new Object();
    public b_2 k;
    private final Executor executor;

    public l_2(Executor executor, b_2 listener) {
        this.executor = executor;
        this.k = listener;
    }

    @Override
    public void g(n_2 task) {
        if (task.d) {
            executor.execute(new MultiTask(8, this));
        }
    }

    /** Drops the listener so a pending run does nothing. */
    public void cancel() {
        synchronized (j) {
            k = null;
        }
    }
}

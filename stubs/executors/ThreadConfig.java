// Stand-in for a Play services thread factory: new threads run with this priority and StrictMode
// policy (applied by DispatchTask kind 25).
package executors;

import android.os.StrictMode;

import app.task.DispatchTask;

import java.util.concurrent.ThreadFactory;

public class ThreadConfig implements ThreadFactory {
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new DispatchTask(25, this, runnable));
    }
}

// Stand-in for Play services Tasks' record of an OnCanceledListener (its own class has no public
// name): calls listener on executor when the task is cancelled (the run itself is MultiTask kind 8,
// which reads listener under lock).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import app.alerts.MultiTask;

public class CanceledListenerRecord implements OnCompleteListener {
    public final Object lock = new Object();
    public OnCanceledListener listener;
    private final Executor executor;

    public CanceledListenerRecord(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task task) {
        if (task.canceled) {
            executor.execute(new MultiTask(8, this));
        }
    }

    /** Drops the listener so a pending run does nothing. */
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }
}

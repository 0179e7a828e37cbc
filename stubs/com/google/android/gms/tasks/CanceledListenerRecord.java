// Stand-in for Play services Tasks' record of an OnCanceledListener (its own class has no public
// name): calls listener on executor when the task is cancelled (the run itself is MultiTask kind 8,
// which reads listener under lock).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import app.alerts.MultiTask;
import q3.c_2;
import q3.n_2;

public class CanceledListenerRecord implements c_2 {
    public final Object lock = new Object();
    public OnCanceledListener listener;
    private final Executor executor;

    public CanceledListenerRecord(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void g(n_2 task) {
        if (task.d) {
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

// Stand-in for Google datatransport's persist step, run as the guard's critical section.
package app.scheduling;

import app.transport.EventContext;
import app.transport.EventRecord;

import java.util.concurrent.Callable;

public final class PersistTask implements Callable<Object> {
    public final EventScheduler scheduler;
    public final EventContext context;
    public final EventRecord event;
    public final int kind;

    public PersistTask(EventScheduler scheduler, EventContext context, EventRecord event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Only persists; datatransport's section also schedules the context's upload work.
        scheduler.persist(context, event);
        return null;
    }
}

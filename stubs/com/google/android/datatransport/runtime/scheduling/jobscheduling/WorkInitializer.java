// Stand-in for Firebase datatransport's WorkInitializer: the event store whose pending records it
// reschedules, and the scheduler it hands them to.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public class WorkInitializer {
    public final SQLiteEventStore store;
    public final WorkScheduler scheduler;

    public WorkInitializer(SQLiteEventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}

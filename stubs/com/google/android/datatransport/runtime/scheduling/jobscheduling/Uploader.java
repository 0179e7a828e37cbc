// Stand-in for Firebase datatransport's Uploader: its client health metrics store, which it resets
// after the metrics are sent.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public class Uploader {
    public final SQLiteEventStore clientHealthMetricsStore;

    public Uploader(SQLiteEventStore clientHealthMetricsStore) {
        this.clientHealthMetricsStore = clientHealthMetricsStore;
    }
}

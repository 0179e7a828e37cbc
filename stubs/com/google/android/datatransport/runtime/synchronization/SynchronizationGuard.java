// Stand-in for Firebase datatransport's SynchronizationGuard, of which only its CriticalSection is
// used: work run under the guard.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection {
        Object execute();
    }
}

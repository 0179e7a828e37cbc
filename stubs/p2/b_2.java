// Stand-in for a Firebase datatransport SynchronizationGuard critical section: work run under the guard.
package p2;

public interface b_2 {
    Object e();
}

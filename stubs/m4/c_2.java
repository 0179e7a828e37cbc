// Stand-in for Firebase datatransport's WorkScheduler: schedules an upload for a transport context.
package m4;

public interface c_2 {
    void q(h2.i_2 context, int attemptNumber, boolean force);
}

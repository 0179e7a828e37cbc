// Stand-in for Google datatransport's TransportScheduleCallback.
package app.callbacks;

public interface ScheduleListener {
    /** error is null when the event was scheduled. */
    void onSchedule(Exception error);
}

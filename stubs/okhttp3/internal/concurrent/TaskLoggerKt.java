// Stand-in for OkHttp's TaskLogger.kt: the task runner's log lines and durations.
package okhttp3.internal.concurrent;

import java.util.Locale;

public final class TaskLoggerKt {
    private TaskLoggerKt() {
    }

    /** Logs "queue message: task" at FINE on the task runner's logger. */
    public static void log(Task task, TaskQueue queue, String message) {
        TaskRunner.logger.fine(queue.name + " " + String.format(Locale.ROOT, "%-22s", message) + ": " + task.name);
    }

    /** A duration in nanoseconds as a right-aligned count of s, ms or µs. */
    public static String formatDuration(long nanos) {
        String text;
        if (Math.abs(nanos) >= 999_500_000L) {
            text = ((nanos + 500_000_000L) / 1_000_000_000L) + " s ";
        } else if (Math.abs(nanos) >= 999_500L) {
            text = ((nanos + 500_000L) / 1_000_000L) + " ms";
        } else {
            text = ((nanos + 500L) / 1_000L) + " µs";
        }
        return String.format(Locale.ROOT, "%6s", text);
    }
}

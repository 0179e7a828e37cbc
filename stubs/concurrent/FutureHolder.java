// Stand-in for Guava's TrustedListenableFutureTask: a callable's future; DispatchTask's default
// kind runs the callable and completes it.
package concurrent;

import executors.PendingResult;

public class FutureHolder {
    public final PendingResult future = new PendingResult();

    public boolean fail(Exception exception) {
        return future.setException(exception);
    }
}

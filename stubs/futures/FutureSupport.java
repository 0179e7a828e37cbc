// Stand-in for Guava AbstractFuture's internals: the null-result marker, the value CAS helper and
// completion.
package futures;

import executors.PendingResult;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FutureSupport {
    private FutureSupport() {}

    /** Stored in place of a null result, since a null value means not yet done. */
    public static final Object NULL = new Object();
    public static final Object CANCELLED = new Object();
    public static final AtomicHelper atomicHelper = new AtomicHelper();

    /** A failed outcome. */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<PendingResult, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(PendingResult.class, Object.class, "value");

        public boolean casValue(PendingResult future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    /** Wakes the future's waiters and runs its listeners. */
    public static void complete(PendingResult future) {
        future.release();
    }
}

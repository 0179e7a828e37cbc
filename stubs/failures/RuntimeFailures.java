// Stand-in for a library helper class of failure calls: fail throws a RuntimeException with the
// message.
package failures;

public final class RuntimeFailures {
    private RuntimeFailures() {}

    public static void fail(String message) {
        throw new RuntimeException(message);
    }
}

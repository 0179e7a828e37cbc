// Stand-in for the Kotlin require/check failure helpers: each throws IllegalArgumentException with
// the message.
package util;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}

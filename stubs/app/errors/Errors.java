// Stand-in for Kotlin's check/require failures: each helper throws the matching exception.
package app.errors;

public final class Errors {
    private Errors() {}

    /** Throws IllegalStateException with message, as Kotlin's error() does. */
    public static void invalidState(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalArgumentException with message, as a failed require() does. */
    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}

// Stand-in for Egloo's failure helper: a GL setup failure ends in a RuntimeException.
package app.util;

public final class Failures {
    private Failures() {}

    public static void fail(String message) {
        throw new RuntimeException(message);
    }
}

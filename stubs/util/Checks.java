// Stand-in for AndroidX Preconditions.checkNotNull (message first).
package util;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}

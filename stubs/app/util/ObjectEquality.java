// Stand-in for Kotlin's null-safe equality (Intrinsics.areEqual).
package app.util;

public final class ObjectEquality {
    private ObjectEquality() {}

    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}

// Stand-in for Kotlin's Intrinsics as a library build renamed it: null-safe equality.
package t8;

public final class h_2 {
    private h_2() {}

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}

// Stand-in for Kotlin's listOf(vararg elements) as a library build renamed it; delegates to
// kotlin-stdlib.
package g8;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class i_2 {
    private i_2() {}

    /** A read-only list of the elements, in order. */
    public static <T> List<T> d0(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}

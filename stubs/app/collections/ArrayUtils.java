// Stand-in for Kotlin's listOfNotNull(vararg): the array's non-null items; delegates to kotlin-stdlib.
package app.collections;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {}

    /** The non-null items of items, in order. */
    public static <T> List<T> asList(T[] items) {
        return ArraysKt.filterNotNull(items);
    }
}

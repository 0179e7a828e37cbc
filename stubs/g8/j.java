// Stand-in for Kotlin's collectionSizeOrDefault(10) as a library build renamed it; delegates to
// kotlin-stdlib.
package g8;

import kotlin.collections.CollectionsKt;

public final class j {
    private j() {}

    /** The size of a collection, 10 for any other iterable (a capacity hint). */
    public static int f0(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}

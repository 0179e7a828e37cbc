// Stand-in for Kotlin's collectionSizeOrDefault: a collection's size, else 10.
package collections;

import java.util.Collection;

public final class IterableSize {
    private IterableSize() {
    }

    public static int of(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}

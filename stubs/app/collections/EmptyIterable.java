// Stand-in for Kotlin's emptySet(): the shared empty read-only set.
package app.collections;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class EmptyIterable {
    private EmptyIterable() {}

    public static final Set EMPTY = SetsKt.emptySet();
}

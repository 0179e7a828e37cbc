// Stand-in for Kotlin's emptyList(): the shared empty read-only list.
package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionsHolder {
    private CollectionsHolder() {}

    public static final List EMPTY = CollectionsKt.emptyList();
}

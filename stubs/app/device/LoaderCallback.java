// Stand-in for EmojiCompat's metadata loader callback; also carries Kotlin's setOf for Java callers.
package app.device;

import java.util.Set;

import kotlin.collections.SetsKt;

public interface LoaderCallback {
    /** The font or metadata was loaded. */
    void onLoaded(Object result);

    /** Loading failed with throwable. */
    void onFailed(Throwable throwable);

    /** A read-only set of items, in order (Kotlin's setOf). */
    @SafeVarargs
    static <T> Set<T> setOf(T... items) {
        return SetsKt.setOf(items);
    }
}

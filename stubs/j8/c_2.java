// Stand-in for Kotlin's ContinuationInterceptor: h is its context key.
package j8;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

public final class c_2 {
    public static final CoroutineContext.Key<ContinuationInterceptor> h = ContinuationInterceptor.Key;

    private c_2() {}
}

// Stand-in for kotlinx-coroutines' builder functions (context merging, withContext, launch),
// done by the real library.
package c9

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object x_2 {
    /** The context a new coroutine gets: the scope's context with the added one on top. */
    @JvmStatic
    fun c(scopeContext: CoroutineContext, addedContext: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext =
        scopeContext + addedContext

    /** Runs block (given the inner scope) in context and returns its result. */
    @JvmStatic
    suspend fun o(context: CoroutineContext, block: suspend (Any?) -> Any?): Any? =
        withContext(context) { block(this) }

    /** Launches block (given the new coroutine's scope) in scope. */
    @JvmStatic
    fun h(scope: CoroutineScope, block: suspend (Any?) -> Any?): Job =
        scope.launch { block(this) }
}

// Stand-in for kotlinx-coroutines' CompletableDeferred: a value completed once and awaited.
package c9

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

class l_2(active: Boolean) {
    val deferred: CompletableDeferred<Any?> = CompletableDeferred()

    /** Ties this value to parent: cancelling the parent cancels the wait. */
    fun G(parent: Job?) {
        parent?.invokeOnCompletion { cause -> if (cause != null) deferred.cancel() }
    }

    /** Waits for the value (or rethrows the failure). */
    suspend fun V(): Any? = deferred.await()

    fun complete(value: Any?): Boolean = deferred.complete(value)

    fun completeExceptionally(cause: Throwable): Boolean = deferred.completeExceptionally(cause)
}

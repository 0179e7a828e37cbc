// Stand-in for kotlinx-coroutines' awaitClose, for a producer that is not itself the Job.
package e9

import kotlin.coroutines.resume
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.suspendCancellableCoroutine

object j {
    /** Suspends until channel is closed or the caller is cancelled, then runs block. */
    @JvmStatic
    suspend fun b(channel: SendChannel<*>, block: () -> Unit) {
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                channel.invokeOnClose { if (cont.isActive) cont.resume(Unit) }
            }
        } finally {
            block()
        }
    }
}

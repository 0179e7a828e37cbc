// Stand-in for kotlinx-coroutines' channel functions: the Channel factory and awaitClose.
package e9

import kotlin.coroutines.resume
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.suspendCancellableCoroutine

object j {
    /** A channel of capacity (Channel.BUFFERED and the other special values too). */
    @JvmStatic
    fun a(capacity: Int, onBufferOverflow: BufferOverflow, mask: Int): Channel<Any?> =
        Channel(capacity, onBufferOverflow)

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

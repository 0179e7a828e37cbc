// Stand-in for kotlinx-coroutines' awaitClose, for a producer that is not itself the Job (the
// real one checks that it is).
package flows

import kotlin.coroutines.resume
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until channel is closed or the caller is cancelled, then runs block. */
suspend fun awaitClose(channel: SendChannel<*>, block: () -> Unit) {
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            channel.invokeOnClose { if (cont.isActive) cont.resume(Unit) }
        }
    } finally {
        block()
    }
}

// Stand-in for DataStore's SimpleActor: messages queue in k, l counts the ones not yet consumed,
// and one consumer at a time runs in scope i.
package o0

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class SimpleActor(
    @JvmField val i: CoroutineScope,
    private val consumeMessage: suspend (Any?) -> Unit,
) {
    @JvmField
    val k = Channel<Any?>(Channel.UNLIMITED)

    @JvmField
    val l = l7.b_2(AtomicInteger(0))

    suspend fun consume(message: Any?) {
        consumeMessage(message)
    }
}

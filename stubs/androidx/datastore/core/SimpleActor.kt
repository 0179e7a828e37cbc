// Stand-in for AndroidX DataStore's SimpleActor: messages queue in messageQueue,
// remainingMessages counts the ones not yet consumed, and one consumer at a time runs in scope.
package androidx.datastore.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class SimpleActor(
    @JvmField val scope: CoroutineScope,
    private val consumeMessage: suspend (Any?) -> Unit,
) {
    @JvmField
    val messageQueue = Channel<Any?>(Channel.UNLIMITED)

    @JvmField
    val remainingMessages = AtomicInt(0)

    suspend fun consume(message: Any?) {
        consumeMessage(message)
    }
}

// Stand-in for generated suspend lambdas of kotlinx-coroutines / AndroidX DataStore that run as a
// coroutine's body: kind 0 runs a channel flow's producer block, kind 7 is a SimpleActor's
// consumer loop.
package flows

import androidx.datastore.core.SimpleActor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive

class CoroutineBody(val target: Any?, completion: Continuation<*>?, val kind: Int) : suspend (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> (target as ChannelFlow).collectTo(arg as ProducerScope<Any?>)
            else -> {
                // Consumes queued messages until none is left
                val actor = target as SimpleActor
                val remaining = actor.remainingMessages
                check(remaining.get() > 0)
                do {
                    actor.scope.ensureActive()
                    actor.consume(actor.messageQueue.receive())
                } while (remaining.decrementAndGet() != 0)
            }
        }
        return Unit
    }
}

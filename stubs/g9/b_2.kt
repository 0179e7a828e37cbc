// Stand-in for kotlinx-coroutines / DataStore generated suspend lambdas: kind 0 runs a channel
// flow's producer block, kind 7 is a SimpleActor's consumer loop.
package g9

import androidx.datastore.core.SimpleActor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive

class b_2(val target: Any?, completion: Continuation<*>?, val kind: Int) : suspend (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> (target as c_2).collectTo(arg as ProducerScope<Any?>)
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

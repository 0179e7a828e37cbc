// Stand-in for kotlinx-coroutines' ProducerCoroutine: a coroutine sending into a channel that the
// consumer reads; the channel closes when the coroutine ends.
package flows

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

class ProducerCoroutine(private val parentContext: CoroutineContext, private val ch: Channel<Any?>) :
    ProducerScope<Any?>, Channel<Any?> by ch {

    private var job: Job? = null

    override val coroutineContext: CoroutineContext
        get() = job?.let { parentContext + it } ?: parentContext

    override val channel: SendChannel<Any?>
        get() = this

    /** Starts block(receiver) as the producing coroutine. */
    fun start(start: CoroutineStart, receiver: Any?, block: suspend (Any?) -> Any?) {
        job = CoroutineScope(parentContext).launch(start = start) {
            job = coroutineContext[Job]
            var cause: Throwable? = null
            try {
                block(receiver)
            } catch (e: Throwable) {
                cause = e
                throw e
            } finally {
                ch.close(if (cause is CancellationException) null else cause)
            }
        }
    }

    /** The consumer gave up: the producer stops too. */
    override fun cancel(cause: CancellationException?) {
        job?.cancel(cause)
        ch.cancel(cause)
    }
}

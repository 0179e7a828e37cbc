// Stand-in for kotlinx-coroutines' ChannelFlow (as channelFlow/callbackFlow build it): block sends
// into a producer channel that the collector reads; context, capacity and onBufferOverflow set up
// that channel.
package flows

import app.datastore.flow.DataStoreTaskCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

open class ChannelFlow(
    private val block: suspend (ProducerScope<Any?>) -> Unit,
    @JvmField val context: CoroutineContext = EmptyCoroutineContext,
    @JvmField val capacity: Int = -3,
    @JvmField val onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : Flow<Any?> {

    /** Runs the producer in the collector's scope and emits what it sends. */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        coroutineScope { DataStoreTaskCoroutine(collector, this@ChannelFlow, 1).invoke(this) }
    }

    open suspend fun collectTo(scope: ProducerScope<Any?>) {
        block(scope)
    }
}

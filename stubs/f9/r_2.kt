// Stand-in for kotlinx-coroutines' emitAll(channel): sends every element of a channel on.
package f9

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

object r_2 {
    /** Emits every element of channel to collector; consume cancels the channel when done. */
    @JvmStatic
    suspend fun b(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean) {
        if (consume) {
            collector.emitAll(channel)
        } else {
            for (element in channel) {
                collector.emit(element)
            }
        }
    }
}

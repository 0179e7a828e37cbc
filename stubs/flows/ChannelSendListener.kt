// Stand-in for a generated listener lambda: kind 1 sends each value into a producer channel.
package flows

import java.util.function.Consumer
import kotlinx.coroutines.channels.SendChannel

class ChannelSendListener(val kind: Int, val target: Any?) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as SendChannel<Any?>).trySend(value)
    }
}

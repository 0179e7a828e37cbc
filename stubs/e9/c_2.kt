// Stand-in for kotlinx-coroutines' unlimited channel as a message queue: h offers without waiting.
package e9

import kotlinx.coroutines.channels.Channel

class c_2 {
    val channel: Channel<Any?> = Channel(Channel.UNLIMITED)

    /** Offers element: Unit when queued, h_2 (with the cause) when closed, else i_2. */
    fun h(element: Any?): Any? {
        val result = channel.trySend(element)
        return when {
            result.isSuccess -> Unit
            result.isClosed -> h_2(result.exceptionOrNull())
            else -> i_2()
        }
    }

    suspend fun receive(): Any? = channel.receive()

    fun close(cause: Throwable?): Boolean = channel.close(cause)
}

// Stand-in for AndroidX DataStore's Message; Update carries the transform to run, the reply (ack),
// the state the caller saw, and the caller's context.
package androidx.datastore.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred

sealed class Message {
    class Update(
        @JvmField val transform: suspend (Any?) -> Any?,
        @JvmField val ack: CompletableDeferred<Any?>,
        @JvmField val lastState: State,
        @JvmField val callerContext: CoroutineContext,
    ) : Message()
}

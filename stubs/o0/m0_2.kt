// Stand-in for DataStore's Message.Update: the transform to run, the reply (ack), the state the
// caller saw, and the caller's context.
package o0

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred

class m0_2(
    @JvmField val transform: suspend (Any?) -> Any?,
    @JvmField val ack: CompletableDeferred<Any?>,
    @JvmField val lastState: v0_2,
    @JvmField val callerContext: CoroutineContext,
)

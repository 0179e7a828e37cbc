// Stand-in for DataStore's Message.Update: the transform to run, the reply (ack), the state the
// caller saw, and the caller's context.
package o0

import kotlin.coroutines.CoroutineContext

class m0_2(
    @JvmField val transform: suspend (Any?) -> Any?,
    @JvmField val ack: c9.l_2,
    @JvmField val lastState: v0_2,
    @JvmField val callerContext: CoroutineContext,
)

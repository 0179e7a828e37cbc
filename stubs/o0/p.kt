// Stand-in for DataStore's generated state-to-value map: a data state gives its value, a failed
// read rethrows its cause, a closed store throws.
package o0

import kotlin.coroutines.Continuation

class p(val dataStore: c0_2, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(arg: Any?): Any? = when (arg) {
        is d_2 -> arg.b
        is o0_2 -> throw arg.b
        is l0_2 -> throw arg.b ?: IllegalStateException("DataStore scope was cancelled")
        else -> throw IllegalStateException("This is a bug in DataStore: unexpected state $arg")
    }
}

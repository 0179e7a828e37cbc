// Stand-in for DataStore's generated state predicates: kind 2 holds until the store is closed
// (a Final state).
package o0

import kotlin.coroutines.Continuation

class o_2(val kind: Int, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(arg: Any?): Any? = arg !is l0_2
}

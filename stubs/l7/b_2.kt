// Stand-in for a small holder class (atomic value box); h is the value. Holding a flow, it
// collects as that flow.
package l7

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class b_2(@JvmField val h: Any?) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (h as Flow<Any?>).collect(collector)
    }
}

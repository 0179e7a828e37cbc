// Stand-in for a library flow wrapper in the DataStore data flow: it collects as the flow it holds.
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WrappedFlow(@JvmField val flow: Any?) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (flow as Flow<Any?>).collect(collector)
    }
}

// Stand-in for kotlinx-coroutines' ThrowingCollector: a collector that rethrows h on any emit.
package f9

import kotlinx.coroutines.flow.FlowCollector

class t_2(@JvmField val h: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw h
    }
}

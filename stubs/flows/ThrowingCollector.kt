// Stand-in for kotlinx-coroutines' internal ThrowingCollector: a collector that rethrows
// exception on any emit.
package flows

import kotlinx.coroutines.flow.FlowCollector

class ThrowingCollector(@JvmField val exception: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw exception
    }
}

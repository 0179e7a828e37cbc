// Stand-in for DataStore's DataStoreInMemoryCache: h is the flow of states, v() the current one.
package o0

import kotlinx.coroutines.flow.MutableStateFlow

class DataStoreInMemoryCache {
    @JvmField
    val h: MutableStateFlow<Any?> = MutableStateFlow(w0_2.INSTANCE)

    fun v(): v0_2 = h.value as v0_2

    fun update(state: v0_2) {
        h.value = state
    }
}

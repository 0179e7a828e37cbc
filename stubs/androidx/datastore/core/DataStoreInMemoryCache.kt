// Stand-in for AndroidX DataStore's DataStoreInMemoryCache: flow is the flow of states,
// currentState the current one.
package androidx.datastore.core

import kotlinx.coroutines.flow.MutableStateFlow

class DataStoreInMemoryCache {
    @JvmField
    val flow: MutableStateFlow<Any?> = MutableStateFlow(UnInitialized.INSTANCE)

    val currentState: State
        get() = flow.value as State

    fun update(state: State) {
        flow.value = state
    }
}

// Stand-in for AndroidX DataStore's generated suspend lambdas around readState: kind 2 returns the
// current state (read from the file when needed), kind 0 (a flow's onStart) only makes sure it is
// read.
package datastore

import androidx.datastore.core.DataStoreImpl
import kotlin.coroutines.Continuation

class ReadStateBlock(val dataStore: DataStoreImpl, completion: Continuation<*>?, val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(arg: Any?): Any? {
        val state = dataStore.readState()
        return if (kind == 2) state else Unit
    }
}

// Stand-in for AndroidX DataStore's generated state-to-value map: a data state gives its value, a
// failed read rethrows its cause, a closed store throws.
package datastore

import androidx.datastore.core.Data
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import kotlin.coroutines.Continuation

class StateToValue(val dataStore: DataStoreImpl, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(arg: Any?): Any? = when (arg) {
        is Data -> arg.value
        is ReadException -> throw arg.readException
        is Final -> throw arg.finalException ?: IllegalStateException("DataStore scope was cancelled")
        else -> throw IllegalStateException("This is a bug in DataStore: unexpected state $arg")
    }
}

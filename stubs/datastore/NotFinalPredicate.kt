// Stand-in for AndroidX DataStore's generated state predicates: kind 2 holds until the store is
// closed (a Final state).
package datastore

import androidx.datastore.core.Final
import kotlin.coroutines.Continuation

class NotFinalPredicate(val kind: Int, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(arg: Any?): Any? = arg !is Final
}

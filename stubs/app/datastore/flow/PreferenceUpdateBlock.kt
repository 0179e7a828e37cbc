// Stand-in for a generated preferences edit lambda: kind 1 stores a long under key (a null value
// removes the key).
package app.datastore.flow

import kotlin.coroutines.Continuation

class PreferenceUpdateBlock(
    val key: s0.c_2,
    val value: Long?,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(arg: Any?): Any? {
        (arg as s0.a_2).set(key, value)
        return Unit
    }
}

// Stand-in for the shared_preferences plugin's edit lambda that stores a boolean under key.
package app.datastore.flow

import kotlin.coroutines.Continuation

class PreferenceWriteBlock(
    val key: s0.c_2,
    val value: Boolean,
    completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(arg: Any?): Any? {
        (arg as s0.a_2).set(key, value)
        return Unit
    }
}

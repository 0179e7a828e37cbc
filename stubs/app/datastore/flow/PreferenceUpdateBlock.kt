// Stand-in for a generated preferences edit lambda: kind 1 stores a long under key (a null value
// removes the key).
package app.datastore.flow

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation

class PreferenceUpdateBlock(
    val key: Preferences.Key,
    val value: Long?,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(arg: Any?): Any? {
        (arg as MutablePreferences).set(key, value)
        return Unit
    }
}

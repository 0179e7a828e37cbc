// Stand-in for the shared_preferences plugin's edit lambda that stores a boolean under key.
package app.datastore.flow

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation

class PreferenceWriteBlock(
    val key: Preferences.Key,
    val value: Boolean,
    completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(arg: Any?): Any? {
        (arg as MutablePreferences).set(key, value)
        return Unit
    }
}

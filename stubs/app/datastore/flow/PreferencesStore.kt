// Stand-in for the shared_preferences plugin's DataStore-backed preferences: context finds the
// store, listEncoder turns a string list into the stored text.
package app.datastore.flow

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import android.content.Context
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

class PreferencesStore(val context: Context) {
    val listEncoder = ListEncoder()

    /** Encodes a list as Base64 of its Java serialization. */
    class ListEncoder {
        fun encode(list: List<*>): String {
            val bytes = ByteArrayOutputStream()
            ObjectOutputStream(bytes).use { it.writeObject(ArrayList(list)) }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
        }
    }

    companion object {
        /** Stores value under key in store's preferences. */
        @JvmStatic
        suspend fun putString(store: PreferencesStore, key: String, value: String) {
            DataStoreProvider.getDataStore(store.context).edit { preferences ->
                (preferences as MutablePreferences).set(Preferences.Key(key), value)
            }
        }
    }
}

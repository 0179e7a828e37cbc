/*
 * Writes a boolean preference: invoke makes a key from keyName, gets the store for the holder's
 * context, and edits it with PreferenceWriteBlock.
 */
package app.datastore.flow

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class PreferencesFileEditor(
	val keyName : String,
	val holder : PreferencesStore,
	val value : Boolean,
) {
	suspend operator fun invoke(scope: Any?): Any? {
		val key = Preferences.Key(keyName)
		val store = DataStoreProvider.getDataStore(holder.context)
		return store.edit(PreferenceWriteBlock(key, value, null))
	}
}

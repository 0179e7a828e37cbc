package app.datastore.flow

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class PreferencesFileEditor(
	val prefsName : String,
	val holder : PreferencesStore,
	val replaceAll : Boolean,
) {
	suspend operator fun invoke(scope: Any?): Any? {
		val key = Preferences.Key(prefsName)
		val store = DataStoreProvider.getDataStore(holder.context)
		// replaceAll is passed through to the write block unchanged.
		return store.edit(PreferenceWriteBlock(key, replaceAll, null))
	}
}

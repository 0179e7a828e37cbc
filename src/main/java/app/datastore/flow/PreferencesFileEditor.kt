package app.datastore.flow

class PreferencesFileEditor(
	val prefsName : String,
	val holder : PreferencesStore,
	val replaceAll : Boolean,
) {
	suspend operator fun invoke(scope: Any?): Any? {
		val key = s0.c_2(prefsName)
		val store = DataStoreProvider.getDataStore(holder.context)
		// replaceAll is passed through to the write block unchanged.
		return aa.b_2.i(store, PreferenceWriteBlock(key, replaceAll, null))
	}
}

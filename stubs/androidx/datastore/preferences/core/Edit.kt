// Stand-in for AndroidX DataStore's Preferences edit(): transform changes a mutable copy that
// becomes the stored preferences.
package androidx.datastore.preferences.core

import androidx.datastore.core.DataStoreImpl

suspend fun DataStoreImpl.edit(transform: suspend (Any?) -> Any?): Any? =
    updateData { preferences ->
        val mutable = (preferences as Preferences).toMutablePreferences()
        transform(mutable)
        mutable
    }

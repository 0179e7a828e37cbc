// Stand-in for the preferencesDataStore delegate of the shared_preferences plugin: one store per
// process for the plugin's preferences file.
package app.datastore.flow

import androidx.datastore.core.DataStoreImpl
import androidx.datastore.preferences.core.PreferencesSerializer
import android.content.Context
import java.io.File

object DataStoreProvider {
    const val NAME = "FlutterSharedPreferences"

    private val stores = HashMap<String, DataStoreImpl>()

    @JvmStatic
    fun getDataStore(context: Context): DataStoreImpl {
        val appContext = context.applicationContext ?: context
        val file = File(appContext.filesDir, "datastore/$NAME.preferences_pb")
        synchronized(stores) {
            return stores.getOrPut(file.absolutePath) { DataStoreImpl(file, PreferencesSerializer.INSTANCE) }
        }
    }
}

// Stand-in for the preferencesDataStore delegate of the shared_preferences plugin: one store per
// process for the plugin's preferences file.
package app.datastore.flow

import android.content.Context
import java.io.File

object DataStoreProvider {
    const val NAME = "FlutterSharedPreferences"

    private val stores = HashMap<String, o0.c0_2>()

    @JvmStatic
    fun getDataStore(context: Context): o0.c0_2 {
        val appContext = context.applicationContext ?: context
        val file = File(appContext.filesDir, "datastore/$NAME.preferences_pb")
        synchronized(stores) {
            return stores.getOrPut(file.absolutePath) { o0.c0_2(file, s0.PreferencesSerializer.INSTANCE) }
        }
    }
}

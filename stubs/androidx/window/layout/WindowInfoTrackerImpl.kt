// Stand-in for AndroidX Window's WindowInfoTrackerImpl: windowBackend tells of layout changes.
package androidx.window.layout

import android.app.Activity
import androidx.window.layout.adapter.WindowBackend
import app.datastore.flow.DataStoreTaskCoroutine
import flows.ChannelFlow
import kotlinx.coroutines.flow.Flow

class WindowInfoTrackerImpl(@JvmField val windowBackend: WindowBackend) {
    /** The activity's layout changes, listened to while collected. */
    fun windowLayoutInfo(activity: Activity): Flow<Any?> =
        ChannelFlow({ producer -> DataStoreTaskCoroutine(this, activity, 5).invoke(producer) })
}

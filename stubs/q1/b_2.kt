// Stand-in for AndroidX Window's WindowInfoTrackerImpl: i is the window backend.
package q1

import android.app.Activity
import app.datastore.flow.DataStoreTaskCoroutine
import kotlinx.coroutines.flow.Flow

class b_2(@JvmField val i: r1.a_2) {
    /** The activity's layout changes, listened to while collected. */
    fun windowLayoutInfo(activity: Activity): Flow<Any?> =
        g9.c_2({ producer -> DataStoreTaskCoroutine(this, activity, 5).invoke(producer) })
}

// Stand-in for a generated cleanup lambda of AndroidX Window: kind 0 unregisters a layout
// listener from the tracker's window backend.
package window

import androidx.window.layout.WindowInfoTrackerImpl
import java.util.function.Consumer

class UnregisterLayoutListener(val kind: Int, val tracker: WindowInfoTrackerImpl, val listener: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        tracker.windowBackend.unregisterLayoutChangeCallback(listener as Consumer<Any>)
    }
}

// Stand-in for a generated cleanup lambda: kind 0 unregisters a layout listener from the tracker's
// backend.
package q1

import java.util.function.Consumer

class i_2(val kind: Int, val tracker: b_2, val listener: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        tracker.i.b(listener as Consumer<Any>)
    }
}

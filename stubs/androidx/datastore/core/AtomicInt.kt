// Stand-in for AndroidX DataStore's AtomicInt: an int counter backed by delegate.
package androidx.datastore.core

import java.util.concurrent.atomic.AtomicInteger

class AtomicInt(initialValue: Int) {
    @JvmField
    val delegate = AtomicInteger(initialValue)

    fun getAndIncrement(): Int = delegate.getAndIncrement()

    fun decrementAndGet(): Int = delegate.decrementAndGet()

    fun get(): Int = delegate.get()
}

// Stand-in for DataStore's DataStoreImpl: a value kept in one file, read once, changed only through
// updateData (one update at a time), with a flow of its values. j is its scope, o its in-memory
// state, s the actor that runs updates.
package o0

import app.datastore.flow.DataStoreTaskCoroutine
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class c0_2(
    val file: File,
    private val serializer: Serializer,
    @JvmField val j: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) {
    @JvmField
    val o = DataStoreInMemoryCache()

    @JvmField
    val s = SimpleActor(j) { message -> handleUpdate(message as m0_2) }

    private val readLock = Mutex()

    /** The current value, then every later one. */
    val data: Flow<Any?> = flow { DataStoreTaskCoroutine(this@c0_2).invoke(this) }

    /** Replaces the value with transform(value) and returns the new value. */
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? =
        coroutineScope { DataStoreTaskCoroutine(this@c0_2, transform).invoke(this) }

    /** The current state; the file is read when nothing was read yet or the last read failed. */
    suspend fun readState(): v0_2 = readLock.withLock {
        val current = o.v()
        if (current is w0_2 || current is o0_2) {
            val next = try {
                val value = readData()
                d_2(value, value?.hashCode() ?: 0, 0)
            } catch (e: IOException) {
                o0_2(e, current.a)
            }
            o.update(next)
        }
        o.v()
    }

    private suspend fun handleUpdate(message: m0_2) {
        try {
            val state = readState()
            if (state !is d_2) {
                throw (state as? o0_2)?.b ?: IllegalStateException("DataStore is closed")
            }
            val newData = withContext(message.callerContext) { message.transform(state.b) }
            if (newData != state.b) {
                writeData(newData)
                o.update(d_2(newData, newData?.hashCode() ?: 0, state.a + 1))
            }
            message.ack.complete(newData)
        } catch (e: Throwable) {
            message.ack.completeExceptionally(e)
        }
    }

    private fun readData(): Any? {
        if (!file.exists()) {
            return serializer.defaultValue
        }
        return file.inputStream().use { serializer.readFrom(it) }
    }

    // Written to a scratch file first, then moved over the old one
    private fun writeData(value: Any?) {
        file.parentFile?.mkdirs()
        val scratch = File(file.path + ".tmp")
        FileOutputStream(scratch).use {
            serializer.writeTo(value, it)
            it.fd.sync()
        }
        if (!scratch.renameTo(file)) {
            scratch.delete()
            throw IOException("Unable to rename $scratch to $file")
        }
    }
}

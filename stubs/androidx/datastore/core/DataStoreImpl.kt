// Stand-in for AndroidX DataStore's DataStoreImpl: a value kept in one file, read once, changed
// only through updateData (one update at a time), with a flow of its values. scope runs its work,
// inMemoryCache holds its state, writeActor runs updates.
package androidx.datastore.core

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

class DataStoreImpl(
    val file: File,
    private val serializer: Serializer,
    @JvmField val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) {
    @JvmField
    val inMemoryCache = DataStoreInMemoryCache()

    @JvmField
    val writeActor = SimpleActor(scope) { message -> handleUpdate(message as Message.Update) }

    private val readLock = Mutex()

    /** The current value, then every later one. */
    val data: Flow<Any?> = flow { DataStoreTaskCoroutine(this@DataStoreImpl).invoke(this) }

    /** Replaces the value with transform(value) and returns the new value. */
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? =
        coroutineScope { DataStoreTaskCoroutine(this@DataStoreImpl, transform).invoke(this) }

    /** The current state; the file is read when nothing was read yet or the last read failed. */
    suspend fun readState(): State = readLock.withLock {
        val current = inMemoryCache.currentState
        if (current is UnInitialized || current is ReadException) {
            val next = try {
                val value = readData()
                Data(value, value?.hashCode() ?: 0, 0)
            } catch (e: IOException) {
                ReadException(e, current.version)
            }
            inMemoryCache.update(next)
        }
        inMemoryCache.currentState
    }

    private suspend fun handleUpdate(message: Message.Update) {
        try {
            val state = readState()
            if (state !is Data) {
                throw (state as? ReadException)?.readException ?: IllegalStateException("DataStore is closed")
            }
            val newData = withContext(message.callerContext) { message.transform(state.value) }
            if (newData != state.value) {
                writeData(newData)
                inMemoryCache.update(Data(newData, newData?.hashCode() ?: 0, state.version + 1))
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

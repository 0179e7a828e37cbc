// Stand-in for AndroidX DataStore's Serializer: how a store's value is read from and written to its file.
package androidx.datastore.core

import java.io.InputStream
import java.io.OutputStream

interface Serializer {
    /** The value of a store whose file does not exist yet. */
    val defaultValue: Any?

    fun readFrom(input: InputStream): Any?

    fun writeTo(value: Any?, output: OutputStream)
}

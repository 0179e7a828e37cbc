// Stand-in for Kotlin's Closeable.closeFinally (the end of a use {} block); delegates to kotlin-stdlib.
package streams;

import java.io.Closeable;

public final class FileDescriptorCloser {
    private FileDescriptorCloser() {}

    /** Closes closeable after cause was thrown; a close failure is added to cause as suppressed. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}

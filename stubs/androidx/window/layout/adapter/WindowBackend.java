// Stand-in for AndroidX Window's WindowBackend: layout-change listeners per activity.
package androidx.window.layout.adapter;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public interface WindowBackend {
    /** Registers callback for context's window layout, called through executor. */
    void registerLayoutChangeCallback(Context context, Executor executor, Consumer<Object> callback);

    /** Unregisters callback. */
    void unregisterLayoutChangeCallback(Consumer<Object> callback);
}

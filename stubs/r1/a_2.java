// Stand-in for AndroidX Window's WindowBackend: layout-change listeners per activity.
package r1;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public interface a_2 {
    /** Registers listener for context's window layout, called through executor. */
    void a(Context context, Executor executor, Consumer<Object> listener);

    /** Unregisters listener. */
    void b(Consumer<Object> listener);
}

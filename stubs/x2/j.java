// Stand-in for Play services' GoogleApiManager connection to one API client d: d() runs the calls
// queued while it was not connected; b(result) records a failed connection and drops them.
package x2;

import java.util.ArrayDeque;
import java.util.Queue;

public class j {
    /** The API client. */
    public interface Client {
        boolean isConnected();

        /** Disconnects, saying why. */
        void c(String reason);
    }

    public final Client d;
    public final Queue<Runnable> pending = new ArrayDeque<>();
    public v2.a_2 lastFailure;

    public j(Client client) {
        this.d = client;
    }

    /** Runs the queued calls once the client is connected. */
    public void d() {
        while (d.isConnected() && !pending.isEmpty()) {
            pending.poll().run();
        }
    }

    /** The connection failed: remember why and drop the queued calls. */
    public void b(v2.a_2 result) {
        lastFailure = result;
        pending.clear();
    }
}

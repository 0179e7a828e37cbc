// Stand-in for Play services GoogleApiManager's connection to one API client: runPendingCalls() runs
// the calls queued while it was not connected; onConnectionFailed(result) records a failed
// connection and drops them.
package apiclient;

import java.util.ArrayDeque;
import java.util.Queue;

public class ClientConnection {
    /** The API client. */
    public interface Client {
        boolean isConnected();

        /** Disconnects, saying why. */
        void disconnect(String reason);
    }

    public final Client client;
    public final Queue<Runnable> pending = new ArrayDeque<>();
    public ConnectionResult lastFailure;

    public ClientConnection(Client client) {
        this.client = client;
    }

    /** Runs the queued calls once the client is connected. */
    public void runPendingCalls() {
        while (client.isConnected() && !pending.isEmpty()) {
            pending.poll().run();
        }
    }

    /** The connection failed: remember why and drop the queued calls. */
    public void onConnectionFailed(ConnectionResult result) {
        lastFailure = result;
        pending.clear();
    }
}

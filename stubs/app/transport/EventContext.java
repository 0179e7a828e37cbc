// Stand-in for Google datatransport's TransportContext: which backend an event goes to.
package app.transport;

public class EventContext {
    public final String backendName;
    public final byte[] extras;
    public final int priority;

    public EventContext(String backendName, byte[] extras, int priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}

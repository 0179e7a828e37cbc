// Stand-in for Google datatransport's EventInternal: a payload with its time and metadata.
package app.transport;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EventRecord {
    public final String transportName;
    public final byte[] payload;
    public final long eventMillis;
    public final Map<String, String> metadata;

    public EventRecord(String transportName, byte[] payload, long eventMillis, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    /** A copy with key set to value in its metadata. */
    public EventRecord withMetadata(String key, String value) {
        HashMap<String, String> copy = new HashMap<>(metadata);
        copy.put(key, value);
        return new EventRecord(transportName, payload, eventMillis, copy);
    }
}

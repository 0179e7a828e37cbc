// Stand-in for Google datatransport's TransportBackend: adds its own metadata to an event.
package app.backends;

import app.transport.EventRecord;

public interface Backend {
    EventRecord decorate(EventRecord event);
}

// Stand-in for Google datatransport's DefaultScheduler: routes events to registered backends and
// persists them inside the guard's critical section.
package app.scheduling;

import app.backends.Backend;
import app.transport.EventContext;
import app.transport.EventRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("EventScheduler");

    /** Runs a section while holding the store's lock (datatransport's SynchronizationGuard). */
    public static class Guard {
        public synchronized <T> T runCritical(Callable<T> section) {
            try {
                return section.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A persisted event and the context it was sent in. */
    public static final class Stored {
        public final EventContext context;
        public final EventRecord event;

        Stored(EventContext context, EventRecord event) {
            this.context = context;
            this.event = event;
        }
    }

    public final Map<String, Backend> backends = new HashMap<>();
    public final Guard guard = new Guard();
    public final List<Stored> store = new ArrayList<>();

    /** Stores event for context; callers hold the guard. */
    public void persist(EventContext context, EventRecord event) {
        store.add(new Stored(context, event));
    }
}

// Stand-in for a subscriber registry: the keys of subscribers whose owner is active.
package registry;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class Registry {
    public boolean closed;
    public final Set<Subscriber> subscribers = new LinkedHashSet<>();
    public final Set<Subscriber> removed = new HashSet<>();
    public final Set<Object> keys = new HashSet<>();

    /** Records the subscriber's key while its subscription's owner is active. */
    public synchronized void refresh(Subscriber subscriber) {
        Subscription current = subscriber.current;
        if (current == null || current.slot == null || current.key() == null) {
            return;
        }
        if (((Owner) current.slot.owner).isActive()) {
            keys.add(current.key());
        } else {
            keys.remove(current.key());
        }
    }

    public synchronized void close() {
        closed = true;
    }
}

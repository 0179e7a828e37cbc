// Stand-in for Firebase components' LazySet: sources wait until the set is first read, then their
// values are added.
package components;

import inject.ValueSource;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class SharedFuture {
    public volatile Set<Object> value;
    public final Set<ValueSource> waiting = new LinkedHashSet<>();

    public SharedFuture(Set<ValueSource> sources) {
        waiting.addAll(sources);
    }

    /** The values of every source, resolved on first read. */
    public Set<Object> get() {
        synchronized (this) {
            if (value == null) {
                value = Collections.synchronizedSet(new HashSet<>());
                for (ValueSource source : waiting) {
                    value.add(source.get());
                }
                waiting.clear();
            }
            return Collections.unmodifiableSet(value);
        }
    }
}

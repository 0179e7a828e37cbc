// Stand-in for AndroidX DataStore's MutablePreferences: preferences whose values can be set and
// removed.
package androidx.datastore.preferences.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MutablePreferences extends Preferences {
    private final Map<Key, Object> values = new LinkedHashMap<>();

    public MutablePreferences() {}

    public MutablePreferences(Map<Key, Object> values) {
        this.values.putAll(values);
    }

    @Override
    public Map<Key, Object> asMap() {
        return Collections.unmodifiableMap(values);
    }

    @Override
    public Object get(Key key) {
        return values.get(key);
    }

    /** Stores value under key; a null value removes the key. */
    public void set(Key key, Object value) {
        // Unlike AndroidX, which throws once these preferences are frozen and keeps sets as
        // read-only copies, this stub stores any value as given.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object remove(Key key) {
        return values.remove(key);
    }

    @Override
    public MutablePreferences toMutablePreferences() {
        return new MutablePreferences(values);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutablePreferences && values.equals(((MutablePreferences) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}

// Stand-in for DataStore's Preferences: values by key; read gives null for a missing key.
package prefs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PreferenceStore {
    private final Map<PreferenceKey<?>, Serializable> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T extends Serializable> T read(PreferenceKey<T> key) {
        return (T) values.get(key);
    }

    /** Stores value under key; null removes it. */
    public synchronized <T extends Serializable> void write(PreferenceKey<T> key, T value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}

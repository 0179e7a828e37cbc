// Stand-in for AndroidX DataStore's Preferences: values under keys (read only); Key is a
// preference name, keys with one name are equal.
package androidx.datastore.preferences.core;

import java.util.Map;

public abstract class Preferences {
    Preferences() {}

    /** Every key and its value (read only). */
    public abstract Map<Key, Object> asMap();

    public abstract Object get(Key key);

    /** A mutable copy of these preferences. */
    public abstract MutablePreferences toMutablePreferences();

    public static final class Key {
        public final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key && name.equals(((Key) o).name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

// Stand-in for DataStore's Preferences / MutablePreferences: values under keys.
package s0;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    private final Map<c_2, Object> values = new LinkedHashMap<>();

    public a_2() {}

    public a_2(Map<c_2, Object> values) {
        this.values.putAll(values);
    }

    /** Every key and its value (read only). */
    public Map<c_2, Object> a() {
        return Collections.unmodifiableMap(values);
    }

    public Object get(c_2 key) {
        return values.get(key);
    }

    /** Stores value under key; a null value removes the key. */
    public void set(c_2 key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object remove(c_2 key) {
        return values.remove(key);
    }

    public a_2 copy() {
        return new a_2(values);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && values.equals(((a_2) o).values);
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

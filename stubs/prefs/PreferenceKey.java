// Stand-in for DataStore's Preferences.Key: a typed preference name.
package prefs;

import java.io.Serializable;

public final class PreferenceKey<T extends Serializable> {
    public final String name;

    public PreferenceKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PreferenceKey && ((PreferenceKey<?>) o).name.equals(name);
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

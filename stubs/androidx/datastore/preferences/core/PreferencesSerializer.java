// Stand-in for AndroidX DataStore's PreferencesSerializer: stores preferences (name to value) in a file.
package androidx.datastore.preferences.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PreferencesSerializer implements androidx.datastore.core.Serializer {
    public static final PreferencesSerializer INSTANCE = new PreferencesSerializer();

    @Override
    public Object getDefaultValue() {
        return new MutablePreferences();
    }

    @Override
    public Object readFrom(InputStream input) {
        try {
            // This stub reads a Java-serialized map, unlike AndroidX, whose PreferencesSerializer
            // reads a protobuf preference map.
            Object read = new ObjectInputStream(input).readObject();
            MutablePreferences preferences = new MutablePreferences();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) read).entrySet()) {
                preferences.set(new Preferences.Key((String) entry.getKey()), entry.getValue());
            }
            return preferences;
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            // AndroidX throws a CorruptionException for unreadable data; this stub throws a
            // RuntimeException that wraps an IOException.
            throw new RuntimeException(new IOException("Unable to parse preferences", e));
        }
    }

    @Override
    public void writeTo(Object value, OutputStream output) {
        HashMap<String, Serializable> map = new HashMap<>();
        for (Map.Entry<Preferences.Key, Object> entry : ((Preferences) value).asMap().entrySet()) {
            Object v = entry.getValue();
            // Sets are copied so every stored value is a plain serializable one
            map.put(entry.getKey().name, v instanceof Set ? new HashSet<>((Set<?>) v) : (Serializable) v);
        }
        try {
            ObjectOutputStream out = new ObjectOutputStream(output);
            out.writeObject(map);
            out.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

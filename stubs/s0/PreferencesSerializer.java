// Stand-in for DataStore's PreferencesSerializer: stores preferences (name to value) in a file.
package s0;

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

public final class PreferencesSerializer implements o0.Serializer {
    public static final PreferencesSerializer INSTANCE = new PreferencesSerializer();

    @Override
    public Object getDefaultValue() {
        return new a_2();
    }

    @Override
    public Object readFrom(InputStream input) {
        try {
            Object read = new ObjectInputStream(input).readObject();
            a_2 preferences = new a_2();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) read).entrySet()) {
                preferences.set(new c_2((String) entry.getKey()), entry.getValue());
            }
            return preferences;
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw new RuntimeException(new IOException("Unable to parse preferences", e));
        }
    }

    @Override
    public void writeTo(Object value, OutputStream output) {
        HashMap<String, Serializable> map = new HashMap<>();
        for (Map.Entry<c_2, Object> entry : ((a_2) value).a().entrySet()) {
            Object v = entry.getValue();
            // Sets are copied so every stored value is a plain serializable one
            map.put(entry.getKey().a, v instanceof Set ? new HashSet<>((Set<?>) v) : (Serializable) v);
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

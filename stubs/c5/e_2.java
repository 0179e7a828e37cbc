// Stand-in for Firebase encoders' JSON encoder context: writes values as JSON through Gson, using
// the configured encoders for their classes; b is the JSON writer.
package c5;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class e_2 {
    public final JsonWriter b;
    private final Gson gson;

    public e_2(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders,
            Object fallback, boolean ignoreNullValues) {
        this.b = new JsonWriter(writer);
        this.b.setSerializeNulls(!ignoreNullValues);
        // Values without a registered encoder go through Gson's reflection, which stands in for fallback.
        GsonBuilder builder = new GsonBuilder();
        for (Map<Class<?>, Object> encoders : new Map[] {objectEncoders, valueEncoders}) {
            if (encoders != null) {
                for (Map.Entry<Class<?>, Object> entry : encoders.entrySet()) {
                    builder.registerTypeHierarchyAdapter(entry.getKey(), entry.getValue());
                }
            }
        }
        if (!ignoreNullValues) {
            builder.serializeNulls();
        }
        this.gson = builder.create();
    }

    /** Writes value; write failures come back as IOException, anything else as a5.b_2. */
    public e_2 f(Object value) throws IOException {
        try {
            if (value == null) {
                b.nullValue();
            } else {
                gson.toJson(value, value.getClass(), b);
            }
        } catch (JsonIOException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw new a5.b_2("Couldn't encode " + value.getClass().getName(), e);
        } catch (RuntimeException e) {
            throw new a5.b_2("Couldn't encode " + (value == null ? "null" : value.getClass().getName()), e);
        }
        return this;
    }

    /** Finishes the document: everything written goes on to the writer. */
    public void h() throws IOException {
        b.flush();
    }
}

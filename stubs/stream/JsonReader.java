// Stand-in for Gson's JsonReader under the app's name: hands on to com.google.gson.stream.JsonReader.
package stream;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;

import json.Strictness;

public class JsonReader implements Closeable {
    /** The Gson reader that does the reading. */
    public final com.google.gson.stream.JsonReader gson;
    public Strictness strictness = Strictness.LEGACY_STRICT;

    public JsonReader(Reader in) {
        gson = new com.google.gson.stream.JsonReader(in);
        gson.setStrictness(strictness.gson());
    }

    /** Sets the strictness. */
    public final void setStrictness(Strictness strictness) {
        if (strictness == null) {
            throw new NullPointerException("strictness == null");
        }
        this.strictness = strictness;
        gson.setStrictness(strictness.gson());
    }

    /** The type of the next token without consuming it. */
    public final JsonToken peek() throws IOException {
        try {
            return JsonToken.of(gson.peek());
        } catch (com.google.gson.stream.MalformedJsonException e) {
            throw new MalformedJsonException(e.getMessage(), e);
        }
    }

    @Override
    public void close() throws IOException {
        gson.close();
    }

    @Override
    public String toString() {
        return gson.toString();
    }
}

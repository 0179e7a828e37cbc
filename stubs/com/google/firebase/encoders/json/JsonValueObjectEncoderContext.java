// Stand-in for Firebase encoders' JsonValueObjectEncoderContext: writes values as JSON through Gson,
// using the configured encoders for their classes.
package com.google.firebase.encoders.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class JsonValueObjectEncoderContext {
    public final JsonWriter jsonWriter;
    private final Gson gson;

    public JsonValueObjectEncoderContext(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders,
            Object fallback, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.jsonWriter.setSerializeNulls(!ignoreNullValues);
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

    /** Writes value; write failures come back as IOException, anything else as EncodingException. */
    public JsonValueObjectEncoderContext add(Object value) throws IOException {
        try {
            if (value == null) {
                jsonWriter.nullValue();
            } else {
                gson.toJson(value, value.getClass(), jsonWriter);
            }
        } catch (JsonIOException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw new EncodingException("Couldn't encode " + value.getClass().getName(), e);
        } catch (RuntimeException e) {
            throw new EncodingException("Couldn't encode " + (value == null ? "null" : value.getClass().getName()), e);
        }
        return this;
    }

    /** Finishes the document: everything written goes on to the writer. */
    public void close() throws IOException {
        jsonWriter.flush();
    }
}

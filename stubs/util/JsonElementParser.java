// Stand-in for Gson's Streams.parse: reads one JSON value from the reader into a JsonElement with
// Gson's own element adapter; an empty document is JSON null.
package util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.TypeAdapter;

import java.io.EOFException;
import java.io.IOException;

import json.JsonSyntaxError;
import shared.JsonParseException;

public final class JsonElementParser {
    private static final TypeAdapter<JsonElement> ELEMENTS = new Gson().getAdapter(JsonElement.class);

    private JsonElementParser() {
    }

    public static JsonElement parse(stream.JsonReader reader) {
        boolean empty = true;
        try {
            reader.gson.peek();
            empty = false;
            return ELEMENTS.read(reader.gson);
        } catch (EOFException e) {
            // Nothing at all to read is JSON null; running out mid-value is a syntax error.
            if (empty) {
                return JsonNull.INSTANCE;
            }
            throw new JsonSyntaxError(e);
        } catch (com.google.gson.stream.MalformedJsonException | NumberFormatException e) {
            throw new JsonSyntaxError(e);
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }
}

// Stand-in for Firebase datatransport CCT's LogResponse: the wait before the next request (ms).
package com.google.android.datatransport.cct.internal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;

public class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /** Parses {"nextRequestWaitMillis": n} (a number or a numeric string); 0 when absent. */
    public static LogResponse fromJson(Reader reader) throws IOException {
        try {
            JsonElement root = JsonParser.parseReader(reader);
            if (root.isJsonObject()) {
                JsonObject object = root.getAsJsonObject();
                JsonElement wait = object.get("nextRequestWaitMillis");
                if (wait != null && wait.isJsonPrimitive()) {
                    return new LogResponse(wait.getAsLong());
                }
            }
            return new LogResponse(0L);
        } catch (RuntimeException e) {
            throw new IOException("Unparseable log response", e);
        }
    }
}

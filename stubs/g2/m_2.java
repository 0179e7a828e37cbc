// Stand-in for Firebase datatransport CCT's LogResponse: a is the wait before the next request (ms).
package g2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;

public class m_2 {
    public final long a;

    public m_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }

    /** Parses {"nextRequestWaitMillis": n} (a number or a numeric string); 0 when absent. */
    public static m_2 a(Reader reader) throws IOException {
        try {
            JsonElement root = JsonParser.parseReader(reader);
            if (root.isJsonObject()) {
                JsonObject object = root.getAsJsonObject();
                JsonElement wait = object.get("nextRequestWaitMillis");
                if (wait != null && wait.isJsonPrimitive()) {
                    return new m_2(wait.getAsLong());
                }
            }
            return new m_2(0L);
        } catch (RuntimeException e) {
            throw new IOException("Unparseable log response", e);
        }
    }
}

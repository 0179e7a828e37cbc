// Stand-in for Gson's JsonToken under the app's name.
package stream;

public enum JsonToken {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT;

    public static JsonToken of(com.google.gson.stream.JsonToken token) {
        return valueOf(token.name());
    }
}

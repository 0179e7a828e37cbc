// Stand-in for Gson's JsonSyntaxException: the JSON text is malformed or not the expected shape.
package json;

public class JsonSyntaxError extends shared.JsonParseException {
    public JsonSyntaxError(String message) {
        super(message);
    }

    public JsonSyntaxError(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonSyntaxError(Throwable cause) {
        super(cause);
    }
}

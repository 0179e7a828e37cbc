// Stand-in for MapLibre's ExpressionConverter: style JSON arrays to expressions; parser reads JSON
// text through Gson.
package expressions;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class ExpressionConverter {
    public static final Parser parser = new Parser();

    private ExpressionConverter() {
    }

    /** ["op", args...]: nested arrays become expressions, primitives literals. */
    public static StyleExpression convert(JsonArray array) {
        if (array.size() == 0) {
            throw new IllegalArgumentException("JsonArray must contain an operator");
        }
        String operator = array.get(0).getAsString();
        Object[] args = new Object[array.size() - 1];
        for (int i = 1; i < array.size(); i++) {
            args[i - 1] = toArgument(array.get(i));
        }
        return new StyleExpression(operator, args);
    }

    private static Object toArgument(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            // JSON null becomes a plain null argument in this stub, whereas MapLibre turns it into
            // an empty-string literal.
            return null;
        } else if (element.isJsonArray()) {
            return convert(element.getAsJsonArray());
        } else if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            } else if (primitive.isNumber()) {
                // The Gson Number is kept as it is here, whereas MapLibre converts numbers to
                // float.
                return primitive.getAsNumber();
            }
            return primitive.getAsString();
        }
        return element;
    }

    /** Reads JSON text as the given type. */
    public static final class Parser {
        private final Gson gson = new Gson();

        public <T> T parse(Class<T> type, String json) {
            return gson.fromJson(json, type);
        }
    }
}

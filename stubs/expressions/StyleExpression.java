// Stand-in for MapLibre's Expression: an operator and its arguments (expressions or literals);
// toString is the style JSON, e.g. ["get","name"].
package expressions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

public class StyleExpression {
    public final String operator;
    public final Object[] arguments;

    public StyleExpression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public JsonArray toJson() {
        JsonArray array = new JsonArray();
        array.add(operator);
        for (Object arg : arguments) {
            array.add(toElement(arg));
        }
        return array;
    }

    private static JsonElement toElement(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof StyleExpression) {
            return ((StyleExpression) value).toJson();
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(value.toString());
    }

    @Override
    public String toString() {
        // Gson prints no spaces, as in ["get","name"], while MapLibre's Expression.toString puts
        // ", " between elements.
        return toJson().toString();
    }
}

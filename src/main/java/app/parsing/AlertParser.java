package app.parsing;

import app.alerts.OrderAlert;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one stored alert back, the keys AlertManager.saveAlerts writes. An entry without an id or
 * arrival time, or with a value of the wrong type, gives null.
 */
public final class AlertParser {
    private AlertParser() {}

    public static OrderAlert parse(JSONObject json) {
        try {
            String id = optString(json, "id");
            if (id == null || id.isEmpty() || !json.has("arrived")) {
                return null;
            }
            String code = optString(json, "code");
            Integer count = json.isNull("count") ? null : json.getInt("count");
            Long total = json.isNull("total") ? null : json.getLong("total");
            Long deadline = json.isNull("deadline") ? null : json.getLong("deadline");
            return new OrderAlert(
                id,
                code != null ? code : "",
                count,
                total,
                optString(json, "items"),
                optString(json, "items_en"),
                deadline,
                optString(json, "title"),
                optString(json, "body"),
                json.optBoolean("test", false),
                json.getLong("arrived"),
                json.optBoolean("silenced", false)
            );
        } catch (JSONException e) {
            return null;
        }
    }

    // A missing or JSON null value is null; any other value must be a string.
    private static String optString(JSONObject json, String key) throws JSONException {
        if (json.isNull(key)) {
            return null;
        }
        Object value = json.get(key);
        if (!(value instanceof String)) {
            throw new JSONException(key + " is not a string");
        }
        return (String) value;
    }
}

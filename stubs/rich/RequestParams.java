// Stand-in for the carrier one-key-login SDK: the values a task sends to the carrier, and who gets the answer.
package rich;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    public final TokenResultCallback callback;

    private final Map<String, Object> values = new LinkedHashMap<>();

    public RequestParams(TokenResultCallback callback) {
        this.callback = callback;
    }

    public synchronized void putInt(String key, int value) {
        values.put(key, value);
    }

    public synchronized void putString(String key, String value) {
        values.put(key, value);
    }

    public synchronized void putLong(String key, long value) {
        values.put(key, value);
    }

    public synchronized String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public synchronized JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}

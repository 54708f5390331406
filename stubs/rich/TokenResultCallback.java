// Stand-in for the carrier one-key-login SDK: receives the carrier's JSON answer to a task.
package rich;

import org.json.JSONObject;

public interface TokenResultCallback {

    void onResult(int code, JSONObject jsonObject);
}

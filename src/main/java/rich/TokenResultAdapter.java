/*
 * Forwards a token result to the ModelCallback held in callback. Success or failure is chosen by
 * the resultCode field of the JSON, never by the code argument, which is not read. A missing
 * resultCode reads as 0 through optInt and so is reported as a failure, with desc as an empty
 * string when that field is absent.
 */
package rich;

import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.util.JsonBuildUtil;

import org.json.JSONObject;

public class TokenResultAdapter implements TokenResultCallback {

    public ModelCallback callback;

    /**
     * jsonObject and callback must both be non-null. Only 103000 succeeds, and the operator
     * argument is always 2.
     */
    @Override
    public void onResult(int code, JSONObject jsonObject) {
        int resultCode = jsonObject.optInt("resultCode");
        String token = jsonObject.optString("token");

        if (resultCode == 103000) {

            callback.onGetTokenSuccess(token, 2);

        } else {
            String desc = jsonObject.optString("desc");
            String msg = JsonBuildUtil.buildJson(resultCode, desc);
            callback.onGetTokenFail(msg, 2);
        }
    }

}

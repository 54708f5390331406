/*
 * Signer holding an app key, a token and a precomputed sign value; toJson exposes only the sign.
 */
package rich;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 类型请求的sign生成
 */
public class TokenSigner extends SignerBase {

    public String appKey;

    public String token;

    public String sign;

    @Override
    public String getAppKey() {
        return this.appKey;
    }

    @Override
    public String buildSignSource(String postData) {
        return "";
    }

    @Override
    public JSONObject toJson() {
        // A JSONException is only printed, and the object built so far is returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getToken() {
        return this.token;
    }

}

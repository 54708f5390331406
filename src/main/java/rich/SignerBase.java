package rich;

import org.json.JSONObject;

/**
 * sign签名抽象类
 */
public abstract class SignerBase {

    public abstract String getAppKey();

    public abstract String buildSignSource(String postData);

    public abstract JSONObject toJson();

    /**
     * The result is always the lowercase form of Utils.md5 over buildSignSource's output.
     */
    public String sign(String postData) {

        String signSource = buildSignSource(postData);

        String md5 = Utils.md5(signSource);

        return md5.toLowerCase();
    }

}

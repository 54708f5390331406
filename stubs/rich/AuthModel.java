// Stand-in for the carrier one-key-login SDK: the app's credentials for the carrier.
package rich;

public class AuthModel {

    public static class AuthParams {

        public final String appId;

        public final String appSecret;

        public AuthParams(String appId, String appSecret) {
            this.appId = appId;
            this.appSecret = appSecret;
        }
    }
}

// Stand-in for the carrier one-key-login SDK: the token the login page hands back.
package com.rich.oauth.callback;

public interface TokenCallback {

    void onTokenSuccessResult(String token, String carrier);

    void onTokenFailureResult(String errorMsg);
}
